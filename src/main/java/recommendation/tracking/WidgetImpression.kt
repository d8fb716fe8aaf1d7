/*
 * View event reporting every ad that a recommendation widget displayed, as a one-based ranked list
 * plus the widget metadata. The event is assembled once at construction, and routableEvent returns
 * it unchanged.
 */
package recommendation.tracking

import ads2.Ad
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationMetadata

internal data class WidgetImpression(
    val ads: List<Ad>,
    val transactionId: String,
    val listName: String,
    val recommendationType: RecommendationKind,
    val source: RecommendationMetadata.Source
) : TrackerEventBase() {

    /**
     * As a body property, the event is not part of the data class's equals, hashCode or copy
     * parameters; copy rebuilds it from the new values.
     */
    private val event: TrackerEvent =
        TrackerEvent(EventType.View).apply {
            `object` = RecommendationMapper.toRecommendationList(ads)
            recommendation = RecommendationMapper.buildMetadata(transactionId, listName, recommendationType, source)
            name = "Recommendation widget impression"
        }

    override fun routableEvent(): BaseRoutableEvent = event
}
