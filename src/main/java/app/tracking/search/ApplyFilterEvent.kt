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

class ApplyFilterEvent(
    searchTrackingInfo: SearchTrackingInfo,
    origin: SearchMode,
    uri: String,
    values: List<String>
) : TrackerEventBase()
{
    /**
     * The search ID is reused, so apply, click, close and engagement events from the same
     * search share one ID.
     */
    private val event: TrackerEvent = createTrackerEvent(
        eventType = EventType.Apply, searchID = searchTrackingInfo.searchID,
        filterOrigin = origin.toString()
    ).apply {
        // slugify may return null; the empty-string fallback keeps the filter label non-null.
        `object` = GenericSearchFilter(
            label = slugify(uri.removePrefix("/")) ?: "",
            values = values,
        )
        page = ListingPage.getPage()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
