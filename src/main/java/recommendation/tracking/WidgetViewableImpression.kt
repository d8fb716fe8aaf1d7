/*
 * Engagement event for a recommendation widget whose ads became viewable. It carries the same
 * ranked list and metadata as WidgetImpression, but with the Engagement type and its own name so
 * the two can be told apart.
 */
package recommendation.tracking

import ads2.Ad
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationMetadata

internal data class WidgetViewableImpression(
    val ads: List<Ad>,
    val transactionId: String,
    val listName: String,
    val recommendationType: RecommendationKind,
    val source: RecommendationMetadata.Source
) : TrackerEventBase() {

    private val event: TrackerEvent =
        TrackerEvent(EventType.Engagement).apply {
            // Built by the same mapper, so the ranks here line up with those in the matching
            // impression event.
            `object` = RecommendationMapper.toRecommendationList(ads)
            recommendation = RecommendationMapper.buildMetadata(transactionId, listName, recommendationType, source)
            name = "Recommendation widget viewable impression"
        }

    override fun routableEvent(): BaseRoutableEvent = event
}
