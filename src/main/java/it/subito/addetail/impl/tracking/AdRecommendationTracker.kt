/*
 * Turns the related-ads widget callbacks from the ad detail screen into recommendation tracking
 * events and hands each one to the injected Tracker2. Every method wraps the item id in
 * RecommendationKind.RelatedItems and tags the event with the AdViewDetail source, so all three
 * events carry the same list context of transaction id, list name and item.
 */
package it.subito.addetail.impl.tracking

import ads2.Ad
import app.ads.related.RelatedAdsTracker
import app.tracking.event.Tracker2
import com.oblera.shared.events.schema.objects.RecommendationMetadata
import recommendation.tracking.RecommendationKind
import recommendation.tracking.WidgetAdClick
import recommendation.tracking.WidgetImpression
import recommendation.tracking.WidgetViewableImpression

class AdRecommendationTracker(
    private val tracker: Tracker2,
) : RelatedAdsTracker {

    override fun trackAdRecommendation(
        ad: Ad,
        adPosition: Int,
        transactionId: String,
        listName: String,
        itemId: String,
    ) {
        // Records a click on a single related ad. The adPosition value is passed through
        // unchanged.
        WidgetAdClick(
            ad,
            adPosition,
            transactionId,
            listName,
            RecommendationKind.RelatedItems(itemId),
            RecommendationMetadata.Source.AdViewDetail
        ).let(tracker::track)
    }

    override fun trackAdsListView(
        transactionId: String,
        listName: String,
        itemId: String,
        ads: List<Ad>,
    ) {
        WidgetImpression(
            ads,
            transactionId,
            listName,
            RecommendationKind.RelatedItems(itemId),
            RecommendationMetadata.Source.AdViewDetail
        ).let(tracker::track)
    }

    override fun trackAdsListClick(
        transactionId: String,
        listName: String,
        itemId: String,
        ads: List<Ad>,
    ) {
        // Sends a viewable-impression event for the whole ads list, built from the same arguments
        // that trackAdsListView uses.
        WidgetViewableImpression(
            ads,
            transactionId,
            listName,
            RecommendationKind.RelatedItems(itemId),
            RecommendationMetadata.Source.AdViewDetail
        ).let(tracker::track)
    }
}
