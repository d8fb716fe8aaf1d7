/*
 * Describes a content-view tracking event for the favorites listing. It passes the favorite
 * listing type, a fixed page address ending in that type, the joined content names and the deep
 * link to the parent. Equality, hashing and toString consider only deepLinkUrl, and a null deep
 * link hashes to 0.
 */
package app.favorites

import app.tracking.events2.ContentViewEvent
import pulse.converters.ContentName
import pulse.converters.ListingType
import pulse.converters.joinContentNames

class FavoritesContentView(val deepLinkUrl: String?) : ContentViewEvent(
    ListingType.FAVORITE_AD,
    "http%3a//www.classifieds.example/${ListingType.FAVORITE_AD.toString()}",
    joinContentNames(ContentName.FAVOURITES, ContentName.AREA_RISERVATA, ContentName.SUBITO),
    deepLinkUrl
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesContentView) return false

        if (deepLinkUrl != other.deepLinkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return deepLinkUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FavoritesContentView(deepLinkUrl=$deepLinkUrl)"
    }
}
