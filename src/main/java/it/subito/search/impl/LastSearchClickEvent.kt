/*
 * Describes a click on the last-search shortcut as an analytics click event. The search URL comes
 * from the AdSearch, and the UI element type and page type come from the entry screen. The event
 * is built once, when the object is constructed, and every getEvent call returns that same
 * instance. Equality, hashing and the text form depend only on the two constructor values.
 */
package it.subito.search.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import analytics.search.SearchEntryPointMapper
import app.items.ScreenNavigator
import search3.AdSearch
import pulse.converters.buildSearchUrl
import app.tracking.event.TrackerEventBase

class LastSearchClickEvent(
    private val adSearch: AdSearch,
    private val entryPoint: ScreenNavigator.Screen,
) : TrackerEventBase() {

    /**
     * Built in the property initializer, so buildSearchUrl and the entry-point mapping run when
     * the object is created, not when the event is read.
     */
    private val trackerEvent = TrackerEvent(EventType.Click).apply {
        name = "Click on Last Search shortcut"
        `object` = UIElement("subito", SearchEntryPointMapper.toUiType(entryPoint), "lastSearch", "search-bar").apply {
            position = "search-bar"
            label = "Vedi Tutti"
            elementType = "shortcut"
            url = buildSearchUrl(adSearch)
        }
        page = Page("subito", "page", "search").apply {
            pageType = pageTypeOf(entryPoint)
            // pageName is the lowercase text form of the same value given to pageType, so the two
            // always agree.
            pageName = pageTypeOf(entryPoint).toString().lowercase()
        }
    }

    override fun getEvent(): BaseRoutableEvent = trackerEvent

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LastSearchClickEvent -> false
        adSearch != other.adSearch -> false
        entryPoint != other.entryPoint -> false
        else -> true
    }

    override fun hashCode(): Int = 31 * adSearch.hashCode() + entryPoint.hashCode()

    override fun toString(): String = "LastSearchClickEvent(adSearch=$adSearch, entryPoint=$entryPoint)"
}
