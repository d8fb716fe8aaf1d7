/*
 * Builds the click tracking event for a homepage macro-or-category button, labelled with the given
 * text. The event is assembled once in init, and getEvent always returns that instance.
 */
package app.tracking.events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ClickHomepageMacroOrCategory(private val catOrMacroLabel: String) : TrackerEventBase() {

    /**
     * A body property, so data class equality covers only the label.
     */
    private val event = TrackerEvent(EventType.Click)

    init {
        event.`object` = UIElement("subito", UIElement.UIType.Page, "category_selection", "macro_or_category_button").apply {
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
