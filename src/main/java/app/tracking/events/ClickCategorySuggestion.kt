/*
 * Builds the click tracking event for a chosen category suggestion in the category-selection
 * dropdown. It carries the suggestion's rank and one recognition entry keyed by uuid. The event is
 * put together once in init, and getEvent returns that same instance on every call.
 */
package app.tracking.events

import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecognitionMetadata
import com.oblera.shared.events.schema.objects.UIElement

data class ClickCategorySuggestion(
    private val rank: String,
    private val uuid: String
) : TrackerEventBase() {

    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore it. Two instances
     * with equal rank and uuid compare equal even though each holds its own event.
     */
    private val trackerEvent = TrackerEvent(EventType.Click)

    init {
        trackerEvent.`object` = UIElement("subito", UIElement.UIType.Page, "category_selection", "apollo_dropdown").apply {
            name = "ApolloDropDown"
            // The rank arrives already as a string and is stored as a custom field on the UI
            // element, not as a typed field.
            setCustomField("suggestion_rank", rank)
        }
        trackerEvent.apply {
            intent = EventType.Create
            name = "Category Suggestion Viewed"
            // One recognition entry links this click to the suggestion request identified by uuid.
            recognition = listOf(
                RecognitionMetadata("subito", uuid).apply {
                    service = "Apollo_1.7.0"
                }
            )
        }
    }

    override fun getEvent(): BaseRoutableEvent = trackerEvent

}
