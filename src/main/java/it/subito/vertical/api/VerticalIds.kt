/*
 * Maps each vertical to a category id and a slug, with Market and Subito sharing one result in
 * each mapping; both when blocks are exhaustive, so a new vertical must be added here.
 */
package it.subito.vertical.api

import ads2.Category2

fun Vertical.toVerticalId(): String = when (this) {
    Vertical.Automotive -> Category2.MOTORI.id
    Vertical.Market,
    Vertical.Subito -> Category2.TUTTE_LE_CATEGORIE.id

    Vertical.RealEstate -> Category2.IMMOBILI.id
    Vertical.Jobs -> Category2.LAVORO_SERVIZI.id
}

fun Vertical.toVerticalSlug(): String = when (this) {
    Vertical.Automotive -> "motori"
    Vertical.Market,
    Vertical.Subito -> "marketplace"

    Vertical.RealEstate -> "immobili"
    Vertical.Jobs -> "lavoro-e-servizi"
}
