/*
 * Each ad identifier variant fixes its own type code: an item is 1 and a carousel is 5.
 */
package it.subito.adv.impl.lira

sealed class BranoTix(open val id: String, val typeCode: Int) {
    data class BranoTixItem(override val id: String) : BranoTix(id, 1)
    data class BranoTixCarousel(override val id: String) : BranoTix(id, 5)
}
