/*
 * Tracks a click on the category text input. As an object, it builds one event when first accessed
 * and shares it across the whole process. Every getEvent call returns that same mutable instance.
 */
package app.tracking.events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

object ClickUiElementEvent : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Click)

    init {
        event.`object` = UIElement("subito", UIElement.UIType.Page, "category_selection", "category_text_input").apply {
            // Lowercasing gives "button". No label is set, since the element has no varying text.
            elementType = "Button".lowercase()
        }
        event.apply {
            intent = EventType.Create
            name = "Click UIElement"
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
