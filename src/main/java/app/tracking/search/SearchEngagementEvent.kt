/*
 * Creates an engagement tracking event for a search once, at construction, using the search id and
 * origin mode. The filter object is left without a label or values, and getEvent returns that one
 * event.
 */
package app.tracking.search

import app.listing.ListingPage
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.tracking.api.pulse.GenericSearchFilter
import search.SearchMode

class SearchEngagementEvent(
    searchTrackingInfo: SearchTrackingInfo,
    origin: SearchMode,
) : TrackerEventBase()
{
    /**
     * Origin is stored through toString(), so the tracked value is the SearchMode's string form.
     */
    private val event: TrackerEvent = createTrackerEvent(
        eventType = EventType.Engagement, searchID = searchTrackingInfo.searchID,
        filterOrigin = origin.toString()
    ).apply {
        // Unlike click and close, no label is given here, so the filter uses GenericSearchFilter's
        // defaults.
        `object`= GenericSearchFilter()
        // The page is taken when the event is constructed, so it reflects the listing page at that
        // moment.
        page = ListingPage.getPage()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
