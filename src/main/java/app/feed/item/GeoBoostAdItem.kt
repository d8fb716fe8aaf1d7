/*
 * Feed item grouping several listing ads under one vertical, with value equality and hashing over
 * the ad list, which is compared in order, and the vertical.
 */
package app.feed.item

import ads2.ListingAd
import it.subito.vertical.api.Vertical

class GeoBoostAdItem(val listingAds: List<ListingAd>, val vertical: Vertical) : ListItem2 {

    override fun equals(other: Any?) : Boolean{
        if (this === other) return true

        if (javaClass != other?.javaClass) return false
        other as GeoBoostAdItem

        if (listingAds != other.listingAds) return false
        if (vertical != other.vertical) return false

        return true
    }

    /**
     * Standard 31-based combination: for example, a list hash of 5 and a vertical hash of 2 give
     * 31*5+2 = 157.
     */
    override fun hashCode(): Int {
        var result = listingAds.hashCode()
        result = 31 * result + vertical.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeoBoostAdItem(listingAds=$listingAds, vertical=$vertical)"
    }
}
