/*
 * Builds one tracking event for a form element on the manage-ads screen and exposes it as the
 * routable event used by the tracking base class.
 */
package it.subito.syvonex.impl.banner

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

open class SyvoNexTrackerEvent(eventType: EventType, elementId: String, elementType: String?) : TrackerEventBase() {

    private val trackerEvent: TrackerEvent

    /**
     * The event is built only once, here, so every read of routableEvent returns the same
     * instance.
     */
    init {
        val uiElement = UIElement(
            "subito",
            UIElement.UIType.Form,
            "manage-ads",
            elementId,
        )
        uiElement.elementType = elementType
        trackerEvent = TrackerEvent(eventType)
        trackerEvent.`object` = uiElement
    }

    override val routableEvent: BaseRoutableEvent get() = trackerEvent
}
