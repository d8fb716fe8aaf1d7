/*
 * Tracking event for a view of the listing-threshold modal during category selection, carrying the
 * category name as the element label.
 */
package it.subito.adin.impl.threshold

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

data class ViewMaximumListingThreshold(
    private val categoryName: String,
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once at construction, so the label stays the categoryName passed in and getEvent
     * returns this same instance on each call; the element type is "button" after lowercasing.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "category_selection",
            "listing_threshold_modal"
        ).apply {
            elementType = "Button".lowercase()
            label = categoryName
        }
        intent = EventType.Create
        name = "View Maximum Listing Threshold"
    }
}
