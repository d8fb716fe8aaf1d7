/*
 * Lists the kinds of home-screen section that toggle configs can order, serialized by constant
 * name.
 */
package toggles.home

import kotlinx.serialization.Serializable

@Serializable
@Suppress("unused")
enum class HomeItemType {
    FENLELIA_RECOMMENDER,
    ADV_TOP,
    ADV_BOTTOM,
    CAROUSEL,
    LAST_SEARCH,
    LAST_SEEN_ADS,
    LAST_SAVED_SEARCH,
    LOGIN,
    PROMOTE_CAROUSEL,
    VERTICALS,
    SELLER,
    TUTTO_SUBITO,
    UNKNOWN
}
