/*
 * Builds a Click tracking event for the Back button on a vertical's category screen and exposes it
 * through routableEvent. The event is built once in init from the vertical, category id and name.
 * Each read of routableEvent then returns that same instance.
 */
package it.subito.categoryselection.impl

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug

class VerticalCategoryBackEvent(
    vertical: Vertical,
    categoryId: String,
    categoryName: String
) : TrackerEventBase() {

    private val event: TrackerEvent

    init {
        event = TrackerEvent(EventType.Click).apply {

            `object` = UIElement(
                "marketplace",
                UIElement.UIType.Homepage,
                "search-vertical-categories-filters",
                "vertical-${vertical.toVerticalSlug()}-category-$categoryId-back"
            ).apply {
                elementType = "Button"
                // The human-readable label ends with the category name rather than the id.
                label = "Click on Back from Vertical ${vertical.toVerticalSlug()} Category " +
                    categoryName
            }
            name = "Click on Back Vertical Category Filter"
        }
    }

    override val routableEvent: BaseRoutableEvent get() = event
}
