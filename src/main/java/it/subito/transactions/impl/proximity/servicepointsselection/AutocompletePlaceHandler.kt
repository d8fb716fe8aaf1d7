/*
 * Forwards a place chosen through autocomplete to the model, which stores it through savePlace.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.autocomplete.api.domain.Place

internal object AutocompletePlaceHandler {

    suspend fun handle(
        impl: ServicePointsSelectionModelImpl,
        place: Place
    ) {
        impl.savePlace(place)
    }
}
