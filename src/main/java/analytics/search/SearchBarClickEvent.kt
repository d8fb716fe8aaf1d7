/*
 * Builds a click tracker event for the search bar and exposes it through routableEvent. The
 * event's UI element is tagged with the type of the screen the bar was tapped on.
 */
package analytics.search

import app.items.ScreenNavigator
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class SearchBarClickEvent(
    private val entryPoint: ScreenNavigator.Screen
): TrackerEventBase() {

    /**
     * The event is built once, when the instance is constructed, so each call to routableEvent
     * returns the same object.
     */
    private val event = TrackerEvent(EventType.Click).also {
        it.`object` = UIElement(
            /* schema = */ "subito",
            /* uiType = */ SearchEntryPointMapper.toUiType(entryPoint),
            /* componentName = */ "search",
            /* componentId = */ "search-bar"
        ).apply {
            label = "Click on Search Bar"
            elementType = "Search Bar"
        }
        it.name = "Click on Search Bar"
    }

    override fun routableEvent(): BaseRoutableEvent = event
}
