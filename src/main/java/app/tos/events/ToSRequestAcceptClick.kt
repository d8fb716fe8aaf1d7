/*
 * Click event for the "Accetta" button on a terms-of-service request page. The TosType's key is
 * put into the page id and the label; a key k gives the page id "k-page-request". The TrackerEvent
 * is built once, when the object is constructed, and getEvent returns that same instance.
 */
package app.tos.events

import app.outcome.TosType
import app.outcome.toKey
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ToSRequestAcceptClick(
    private val termOfServiceType: TosType
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent {
        return trackerEvent
    }

    /**
     * This property is initialised in the constructor after termOfServiceType, so toKey can be
     * called on it. Because it is declared outside the primary constructor, the data class leaves
     * it out of equals and hashCode.
     */
    private val trackerEvent = TrackerEvent(
        EventType.Click
    ).apply {
        val key = termOfServiceType.toKey()
        this.`object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "$key-page-request",
            "accetta-tos-request").also {
            it.elementType = "Button"
            it.label = "Click on Accetta button $key page"
        }
    }
}
