/*
 * Builds the click tracking event for a homepage category-or-type button, labelled with the given
 * text. The event is assembled once in init, and getEvent always returns that instance.
 */
package app.tracking.events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ClickHomepageCategoryOrType(private val catOrMacroLabel: String) : TrackerEventBase() {

    /**
     * A body property, so data class equality covers only the label.
     */
    private val event = TrackerEvent(EventType.Click)

    init {
        event.`object` = UIElement("subito", UIElement.UIType.Page, "category_selection", "category_or_type_button").apply {
            label = catOrMacroLabel
            // Lowercasing gives "button".
            elementType = "Button".lowercase()
        }
        event.apply {
            intent = EventType.Create
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
