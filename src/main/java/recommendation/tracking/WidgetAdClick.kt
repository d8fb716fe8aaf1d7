/*
 * Click event for one ad tapped in a recommendation widget. The event is built once, when the
 * instance is created, pairing the clicked ad as a ranked RecommendationItem with the widget's
 * shared metadata, and routableEvent hands back that same object every time.
 */
package recommendation.tracking

import ads2.Ad
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationItem
import com.oblera.shared.events.schema.objects.RecommendationMetadata

internal data class WidgetAdClick(
    val ad: Ad,
    val adPosition: Int,
    val transactionId: String,
    val listName: String,
    val recommendationType: RecommendationKind,
    val source: RecommendationMetadata.Source
) : TrackerEventBase() {

    private val event: TrackerEvent =
        TrackerEvent(EventType.Click).apply {
            // adPosition is zero-based while rank is one-based, so position 0 is sent as rank 1,
            // matching the ranks in the impression list.
            `object` = RecommendationItem("subito", "classified", ad.urn).apply { rank = adPosition + 1 }
            recommendation = RecommendationMapper.buildMetadata(transactionId, listName, recommendationType, source)
            name = "Recommendation widget clicked"
        }

    override fun routableEvent(): BaseRoutableEvent = event
}
