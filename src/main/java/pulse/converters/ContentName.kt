/*
 * Display labels for content, where toString returns the label.
 */
package pulse.converters

enum class ContentName(private val value: String) {
    SUBITO("Marketplace"),
    AREA_RISERVATA("Area Riservata"),
    USER_ADS("Annunci Utente"),
    FAVOURITES("Preferiti"),
    SAVED_SEARCHES("Ricerche salvate");
    override fun toString(): String = value
}
