/*
 * AdItem variant that adds value equality and hashing over its listing ad and main-info list.
 */
package app.feed.item

import ads.display.AdMainInfoViewData
import ads2.ListingAd

class GalleryAdItem(listingAd: ListingAd,
        adMainInfoList: List<AdMainInfoViewData>
) : AdItem(listingAd, adMainInfoList) {

    /**
     * These overrides give this class its own backing fields for the constructor values, so the
     * open properties resolve here.
     */
    override val listingAd = listingAd
    override val adMainInfoList = adMainInfoList

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        // The exact class match keeps a plain AdItem or any other subclass from comparing equal.
        if (javaClass != other?.javaClass) return false

        other as GalleryAdItem

        if (listingAd != other.listingAd) return false
        if (adMainInfoList != other.adMainInfoList) return false

        return true
    }

    override fun hashCode(): Int = 31 * listingAd.hashCode() + adMainInfoList.hashCode()

    override fun toString() = "GalleryAdItem(listingAd=$listingAd, adMainInfoList=$adMainInfoList)"
}
