/*
 * Open feed item pairing a listing ad with its main-info view data.
 */
package app.feed.item

import ads.display.AdMainInfoViewData
import ads2.ListingAd

open class AdItem(
        open val listingAd: ListingAd,
        open val adMainInfoList: List<AdMainInfoViewData>
) : ListItem2
