package app.search2

import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.BaseContent
import it.subito.tracking.api.pulse.GenericSearchFilter

/**
 * Factory for search engagement events
 */
object SearchEngagementFactory {

    /**
     * @return a [SearchEngagementEvent] with the given [SearchID] and content object
     */
    fun create(
        searchID: SearchID?,
        content: BaseContent,
        searchFilters: List<GenericSearchFilter> = emptyList()
    ): SearchEngagementEvent {
        // A null searchID is passed on as the text "null", because toString on a null receiver
        // returns that string. The rank is left null.
        return SearchEngagementEvent.Builder.create(
            engagementEvent = EngagementEvent(content),
            searchId = searchID?.value.toString(),
            searchFilters = searchFilters
        )
    }
}
