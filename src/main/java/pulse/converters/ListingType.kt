/*
 * Page-type path segments, where toString returns the segment, for example "annunci" for LISTING.
 */
package pulse.converters

enum class ListingType(private val value: String) {
    FORM("aiform"),
    LISTING("annunci"),
    SOCIALIZATION_PUBLISHED("annunci-pubblicati-socialization"),
    SHOP("annunci-shop"),
    FAVORITE_AD("favourite"),
    MESSAGES("messaggi"),
    SAVED_SEARCH("saved-search"),
    USER_AREA("user-area"),
    INFO("altro");

    override fun toString(): String = value
}
