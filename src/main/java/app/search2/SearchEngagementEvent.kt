/*
 * Builds an engagement event that Gson serializes with an extra SearchMetadata object under the
 * "search" key. Builder.create takes an existing EngagementEvent and builds the SearchMetadata
 * from the search ID, filters, filter origin and rank. It then constructs the subclass from the
 * source event's content object and copies the source's properties onto it. The result carries the
 * original engagement data together with the search context.
 */
package app.search2

import com.google.gson.annotations.SerializedName
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.SchemaObjectWithType
import it.subito.tracking.api.pulse.GenericSearchFilter

class SearchEngagementEvent(`object`: SchemaObjectWithType, searchMetadata: SearchMetadata) : EngagementEvent(`object`) {
    @SerializedName("search")
    private val search: SearchMetadata = searchMetadata

    companion object {
        const val VERSION = 0
    }

    class Builder {
        companion object {
            /**
             * Wraps [engagementEvent] in a [SearchEngagementEvent], copying all of its fields.
             */
            fun create(
                engagementEvent: EngagementEvent,
                searchId: String,
                rank: Int? = null,
                searchFilters: List<GenericSearchFilter> = emptyList(),
                filterOrigin: String = ""
            ): SearchEngagementEvent {
                val searchMetadata = SearchMetadata(
                    searchId = searchId,
                    searchFilters = searchFilters,
                    origin = filterOrigin,
                ).apply {
                    // rank is set after construction because the SearchMetadata constructor takes
                    // no rank; a null rank leaves the field null.
                    setRank(rank)
                }

                return SearchEngagementEvent(
                    `object` = engagementEvent.`object`,
                    searchMetadata = searchMetadata
                ).apply {
                    // Each property is assigned one by one because the constructor receives only
                    // the content object; any property not listed here is not carried over from
                    // the source event.
                    type = engagementEvent.type
                    name = engagementEvent.name
                    intent = engagementEvent.intent
                    `object` = engagementEvent.`object`
                    pageViewId = engagementEvent.pageViewId
                    target = engagementEvent.target
                    page = engagementEvent.page
                    recommendation = engagementEvent.recommendation
                    origin = engagementEvent.origin
                    experiments = engagementEvent.experiments
                    id = engagementEvent.id
                    published = engagementEvent.published
                    schema = engagementEvent.schema
                    elements = engagementEvent.elements
                    duration = engagementEvent.duration
                    action = engagementEvent.action
                    scrollPosition = engagementEvent.scrollPosition
                }
            }
        }
    }
}
