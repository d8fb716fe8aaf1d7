package survey

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.survey.api.SurveyEntryPoint

/**
 * View event of the survey prompt, tracked once when the prompt's model is created. The element id
 * embeds domain and survey id like the prompt's click events, e.g. "csat-survey-x-42".
 */
internal class SurveyViewTrackerEvent(
    entryPoint: SurveyEntryPoint,
    domain: String,
    surveyId: String
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            entryPoint.toTrackingName(),
            "csat-survey-$domain-$surveyId"
        )
    }

    override fun routableEvent(): BaseRoutableEvent = event
}
