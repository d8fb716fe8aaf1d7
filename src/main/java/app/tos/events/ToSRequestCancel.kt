/*
 * Event sent when the user cancels a terms-of-service request page, typed as a Click on a "Frame"
 * element. It keys its page id and label by the TosType. It builds its TrackerEvent once per
 * instance, and getEvent returns that stored event.
 */
package app.tos.events

import app.outcome.TosType
import app.outcome.toKey
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ToSRequestCancel(
    private val termOfServiceType: TosType
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent {
        return trackerEvent
    }

    /**
     * The event is declared in the class body, so equality of two instances depends only on
     * termOfServiceType, even though each instance holds its own TrackerEvent.
     */
    private val trackerEvent = TrackerEvent(
        EventType.Click
    ).apply {
        val key = termOfServiceType.toKey()
        this.`object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "$key-page-request",
            "usercancel-tos-request").also {
            it.elementType = "Frame"
            it.label = "User Cancel $key page"
        }
    }
}
