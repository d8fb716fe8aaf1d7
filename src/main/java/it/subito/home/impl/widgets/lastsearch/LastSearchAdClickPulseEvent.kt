/*
 * Builds the click-tracking event sent when an ad in the last-search widget is tapped. The event
 * describes the ad as a recommendation item with its rank, plus the trending-ads list and homepage
 * source it came from.
 */
package it.subito.home.impl.widgets.lastsearch

import app.classifieds.typeLabel
import ads2.Ad
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationItem
import com.oblera.shared.events.schema.objects.RecommendationMetadata
import app.tracking.event.TrackerEventBase

data class LastSearchAdClickPulseEvent(
    private val ad: Ad,
    private val adPosition: Int,
) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once at construction from the two constructor properties, so getEvent returns the same
     * instance on every call.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        `object` = RecommendationItem(
            "examplemarket",
            "classified",
            ad.typeLabel.orEmpty(),
        ).apply {
            // Rank is one-based, so the ad at index 0 gets rank 1, and an adPosition of -1 yields
            // rank 0.
            rank = adPosition + 1
        }
        recommendation = RecommendationMetadata(
            "examplemarket",
            "trending-ads",
        ).apply {
            listName = "lastsearch:examplemarket:examplemarketrecommender"
            recommendationType = RecommendationMetadata.RecommendationType.TrendingAds
            source = RecommendationMetadata.Source.Homepage
        }
        name = "Click on Last Search Widget"
    }
}
