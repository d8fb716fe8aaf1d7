/*
 * Builds the analytics event sent when a Tiresias suggestion is picked. The event is assembled
 * once, at construction, from the suggestion, its list position, the entry screen and the
 * formatter, and getEvent returns that same instance each time.
 */
package it.subito.search.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationMetadata
import app.distance.format.DistanceMessageFormatter
import app.items.ScreenNavigator.Screen
import app.tracking.event.TrackerEventBase

data class SelectedSuggestionEvent(
    val suggestion: SearchSuggestion.Tiresias,
    val position: Int,
    val entryPoint: Screen,
    val getFormattedLocationUseCase: DistanceMessageFormatter,
) : TrackerEventBase() {
    /**
     * Built eagerly, so changes to the formatter's output after construction are not reflected.
     * The recommendation metadata uses fixed source, list and type values.
     */
    private val event: TrackerEvent = TrackerEvent(EventType.Apply).apply {
        name = "Search recommendation selection"
        `object` = buildRecommendation(
            suggestion,
            position,
            getFormattedLocationUseCase
        )
        page = createPage(entryPoint)
        recommendation = RecommendationMetadata(
            "subito",
            "tiresias-search-bar"
        ).apply {
            listName = "suggestedFilters"
            recommendationType = RecommendationMetadata.RecommendationType.UserBased
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
