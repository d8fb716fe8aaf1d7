/*
 * A TrackerEvent subclass that adds a SearchMetadata, which Gson writes under the "search" key
 * next to the inherited fields.
 */
package app.search2

import com.google.gson.annotations.SerializedName
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent

/**
 * Represents a [TrackerEvent] triggered in a SRP.
 */
internal class SearchTrackerEvent(
    type: EventType,
    searchMetadata: SearchMetadata
) : TrackerEvent(type) {
    @SerializedName("search")
    private val search = searchMetadata

    companion object {
        const val VERSION = 0
    }
}
