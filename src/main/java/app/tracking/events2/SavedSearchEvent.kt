/*
 * Tracking events for saving and unsaving a search. The sealed base builds the event once at
 * construction through createTrackerEvent and attaches a Listing for the saved search: its id,
 * filters from the stored ad search, the expanded-geo flag and its first category. Save takes the
 * search id and geo flag from SearchTrackingInfo; Unsave has no search context, so it passes null
 * and false.
 */
package app.tracking.events2

import app.search2.SearchID
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import badge.counter.SavedAdSearch
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.Listing
import pulse.converters.buildFilters
import pulse.converters.categoryName

sealed class SavedSearchEvent(
    type: EventType,
    searchId: SearchID?,
    expandedGeoSearch: Boolean,
    savedAdSearch: SavedAdSearch
) : TrackerEventBase() {
    final override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = createTrackerEvent(
        eventType = type,
        searchID = searchId,
    ).apply {
        `object` = Listing<com.oblera.shared.events.schema.objects.SchemaObjectWithType>(
            "marketplace",
            savedAdSearch.id
        ).apply {
            this.filters = buildFilters(savedAdSearch.adSearch, null)
            this.setCustomField("expanded_geo_search", expandedGeoSearch)
            this.category = categoryName(savedAdSearch.adSearch.firstCategory ?: "")
        }
    }

    /**
     * As data classes, equality and hashCode use only the declared properties, such as
     * searchTrackingInfo and savedAdSearch here; the built event is not compared.
     */
    data class Save(val searchTrackingInfo: SearchTrackingInfo, val savedAdSearch: SavedAdSearch) :
        SavedSearchEvent(
            type = EventType.Save,
            searchId = searchTrackingInfo.searchID,
            expandedGeoSearch = searchTrackingInfo.expandedGeoSearch,
            savedAdSearch = savedAdSearch
        )

    data class Unsave(val savedAdSearch: SavedAdSearch) : SavedSearchEvent(
        type = EventType.Unsave,
        searchId = null,
        expandedGeoSearch = false,
        savedAdSearch = savedAdSearch
    )
}
