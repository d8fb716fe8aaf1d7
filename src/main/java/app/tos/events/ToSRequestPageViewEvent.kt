/*
 * View event recorded when a terms-of-service request page is shown. Its page id
 * "key-page-request" is shared with the click and cancel events for the same TosType. Unlike the
 * click events, it sets only a label and no elementType.
 */
package app.tos.events

import app.outcome.TosType
import app.outcome.toKey
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ToSRequestPageViewEvent(
    private val termOfServiceType: TosType
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent {
        return trackerEvent
    }

    /**
     * The event is created once, in the constructor, after termOfServiceType has been assigned.
     * Because it sits outside the primary constructor, the data class excludes it from equals,
     * hashCode and toString.
     */
    private val trackerEvent = TrackerEvent(
        EventType.View
    ).apply {
        val key = termOfServiceType.toKey()
        this.`object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "$key-page-request",
            "view-tos-page-request"
        ).also {
            it.label = "Request $key page"
        }
    }
}
