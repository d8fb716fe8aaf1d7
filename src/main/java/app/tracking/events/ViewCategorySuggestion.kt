/*
 * Builds the view tracking event for when category suggestions appear in the dropdown. It records
 * the typed text, the suggestions shown and a recognition entry keyed by uuid. Init assembles the
 * event once, and getEvent returns it unchanged.
 */
package app.tracking.events

import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecognitionMetadata
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.adin.impl.networking.suggestions.CategorySuggestionData

data class ViewCategorySuggestion(
    private val text: String,
    private val suggestions: List<CategorySuggestionData>,
    private val uuid: String
) : TrackerEventBase() {

    /**
     * A body property, so data class equality compares only text, suggestions and uuid.
     */
    private val event = TrackerEvent(EventType.View)

    init {
        event.`object` = UIElement("subito", UIElement.UIType.Page, "category_selection", "apollo_dropdown").apply {
            name = "ApolloDropDown"
            setCustomField("text", text)
            // The whole suggestion list goes into a single custom field as given; an empty list is
            // stored as is.
            setCustomField("suggestions", suggestions)
        }
        event.apply {
            intent = EventType.Create
            name = "Category Suggestion Viewed"
            // The same uuid used by the click event for a suggestion, so the view and the click
            // can be matched.
            recognition = listOf(
                RecognitionMetadata("subito", uuid).apply {
                    service = "Apollo_1.7.0"
                }
            )
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
