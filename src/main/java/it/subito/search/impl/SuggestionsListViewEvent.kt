/*
 * Builds a view tracking event for a list of scored search predictions shown on a given screen.
 * The event is assembled once, when the object is constructed, and getEvent returns that same
 * instance on every call.
 */
package it.subito.search.impl

import app.distance.format.DistanceMessageFormatter
import app.items.ScreenNavigator
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationList
import com.oblera.shared.events.schema.objects.RecommendationMetadata

data class SuggestionsListViewEvent(
    private val suggestions: List<SearchSuggestion.Tiresias>,
    private val entryPoint: ScreenNavigator.Screen,
    private val getFormattedLocationUseCase: DistanceMessageFormatter
) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Initialised at construction from the constructor values, so later calls to getEvent do not
     * rebuild the recommendation list.
     */
    private val event: BaseRoutableEvent =
        TrackerEvent(EventType.View).also {
            it.name = "Search recommendation list"
            // Each prediction becomes one recommendation entry built with its zero-based position
            // in the list, so the first suggestion shown gets index 0.
            it.`object` = RecommendationList(
                suggestions.mapIndexed { index, suggestion ->
                    buildRecommendation(
                        tiresias = suggestion,
                        index = index,
                        distanceFormatter = getFormattedLocationUseCase
                    )
                }
            )
            it.page = createPage(
                screen = entryPoint
            )
            // Fixed source and list identifiers plus a user-based type tag this list in the
            // recommendation metadata.
            it.recommendation = RecommendationMetadata(
                "subito",
                "tiresias-search-bar"
            ).apply {
                listName = "suggestedFilters"
                recommendationType = RecommendationMetadata.RecommendationType.UserBased
            }
        }
}
