/*
 * Builds one click tracking event for the join action of a CSAT survey prompt at construction and
 * returns that same instance from every routableEvent call. The element name joins domain and
 * survey id, so domain shop with id 42 gives csat-survey-shop-42-join.
 */
package survey

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.survey.api.SurveyEntryPoint

internal class SurveyJoinEvent(
    entryPoint: SurveyEntryPoint,
    domain: String,
    surveyId: String
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            entryPoint.toTrackingName(),
            "csat-survey-$domain-$surveyId-join"
        )
    }

    override fun routableEvent(): BaseRoutableEvent = event
}
