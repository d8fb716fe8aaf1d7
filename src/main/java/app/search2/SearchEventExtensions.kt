package app.search2

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.BaseContent
import it.subito.tracking.api.pulse.GenericSearchFilter
import java.util.HashMap

/**
 * Creates the map on first use. A repeated key is overwritten, and a null value is stored as an
 * entry.
 */
internal fun BaseContent.setCustomField(key: String, value: Any?) {
    if (customFields == null) {
        customFields = HashMap()
    }
    customFields[key] = value
}

/**
 * @param eventType type of [TrackerEvent]
 * @param searchID if not null a [SearchTrackerEvent] is created with the stored searchID, otherwise it creates a common [TrackerEvent]
 * @return a [SearchTrackerEvent] or [TrackerEvent] depending of the [searchID].
 */
internal fun createTrackerEvent(
    eventType: EventType,
    searchID: SearchID?,
    searchFilters: List<GenericSearchFilter> = emptyList(),
    filterOrigin: String = ""
): TrackerEvent = TrackerEvent(eventType).let { eventTracker ->
    searchID?.let {
        // Built only when searchID is non-null. Otherwise the plain TrackerEvent is returned
        // unchanged.
        SearchTrackerEvent(
            type = EventType.valueOf(
                eventTracker.type,
            ),
            searchMetadata = SearchMetadata(
                searchId = it.value.toString(),
                searchFilters = searchFilters,
                origin = filterOrigin
            )
        ).apply {
            // Only these fields carry over from the plain event. The rest keep
            // SearchTrackerEvent's defaults.
            intent = eventTracker.intent
            `object` = eventTracker.`object`
            pageViewId = eventTracker.pageViewId
            page = eventTracker.page
            target = eventTracker.target
            origin = eventTracker.origin
            experiments = eventTracker.experiments
            id = eventTracker.id
            published = eventTracker.published
            schema = eventTracker.schema
        }
    } ?: eventTracker
}
