/*
 * Wraps a prebuilt view-tracking event for the paid confirmation step of a form. The form is
 * described by the marketplace name and the entry point's source tag, and the intent comes from
 * the entry point.
 */
package promote.thankyou

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form
import it.subito.promote.api.PromoteEntryPoint
import promote.mapping.toEventType
import promote.mapping.toSourceTag
import app.tracking.event.TrackerEventBase

class ThankYouViewEvent(entryPoint: PromoteEntryPoint) : TrackerEventBase() {

    /**
     * The event is built once, at construction. Every toBaseRoutableEvent call returns this same
     * instance, with the entry point values captured at that time.
     */
    private val event: TrackerEvent = TrackerEvent(EventType.View).apply {
        `object` = Form("marketplace", entryPoint.toSourceTag()).apply {
            stepName = "confirmation_paid_pf"
            stepNumber = 3000
        }
        intent = entryPoint.toEventType()
    }

    override fun toBaseRoutableEvent(): BaseRoutableEvent {
        return event
    }
}
