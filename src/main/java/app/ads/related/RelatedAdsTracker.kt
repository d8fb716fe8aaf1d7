package app.ads.related

import ads2.Ad

/**
 * Tracks the related ads of an ad: a click on one of them, the list when it loads and when it is seen.
 */
interface RelatedAdsTracker {

    fun trackAdRecommendation(ad: Ad, adPosition: Int, transactionId: String, listName: String, itemId: String)

    fun trackAdsListView(transactionId: String, listName: String, itemId: String, ads: List<Ad>)

    fun trackAdsListClick(transactionId: String, listName: String, itemId: String, ads: List<Ad>)
}
