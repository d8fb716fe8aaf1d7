/*
 * Builds a Click tracking event for a tap on a vertical in the home page search area. The event is
 * created once, when the instance is constructed. Both the element id and the event name come from
 * vertical.toVerticalId(): for an id X they are "vertical-X" and "Click on Vertical X".
 */
package app.home.widgets

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalId

data class VerticalWidgetClickPulseEvent(private val vertical: Vertical) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        // `object` is a Kotlin keyword, so the backticks are needed to assign the event's object
        // property.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Homepage,
            "search",
            "vertical-${vertical.toVerticalId()}"
        ).apply {
            elementType = "Button"
        }
        name = "Click on Vertical ${vertical.toVerticalId()}"
    }
}
