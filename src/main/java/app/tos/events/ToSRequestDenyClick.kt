/*
 * Click event for the "Nega" button on a terms-of-service request page. It mirrors the accept
 * event and differs only in its action id and label. The TosType key yields the page id, for
 * example "k-page-request" for a key k.
 */
package app.tos.events

import app.outcome.TosType
import app.outcome.toKey
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ToSRequestDenyClick(
    private val termOfServiceType: TosType
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent {
        return trackerEvent
    }

    /**
     * The event is built during construction and never rebuilt, so every call to getEvent returns
     * the same mutable TrackerEvent object.
     */
    private val trackerEvent = TrackerEvent(
        EventType.Click
    ).apply {
        val key = termOfServiceType.toKey()
        this.`object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "$key-page-request",
            "nega-tos-request").also {
            it.elementType = "Button"
            it.label = "Click on Nega button $key page"
        }
    }
}
