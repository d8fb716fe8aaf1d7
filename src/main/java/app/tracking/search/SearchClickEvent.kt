/*
 * Builds a search-filter click tracking event once, at construction, tagged with the search's id
 * and the origin mode as a string. getEvent returns that same instance on every call.
 */
package app.tracking.search

import app.listing.ListingPage
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.text.slugify
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.tracking.api.pulse.GenericSearchFilter
import search.SearchMode

class SearchClickEvent(
    searchTrackingInfo: SearchTrackingInfo,
    origin: SearchMode,
    label: String
) : TrackerEventBase()
{
    private val event: TrackerEvent = createTrackerEvent(
        eventType = EventType.Click, searchID = searchTrackingInfo.searchID,
        filterOrigin = origin.toString()
    ).apply {
        // The leading slash is stripped before slugifying, so a label "/price" is slugified from
        // "price". A null slug becomes an empty label.
        `object` = GenericSearchFilter(
            slugify(label.removePrefix("/")) ?: ""
        )
        // The page is read when the event is built, not when it is sent.
        page = ListingPage.getPage()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
