/*
 * Defines a View event for the maximum listing threshold modal. The TrackerEvent is built once at
 * construction from the category name and step number, and getEvent returns that same instance.
 */
package app.tracking3

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

/**
 * Tracking event for the maximum listing threshold modal
 */
data class ListingThresholdEvent(
    private val categoryName: String,
    private val stepNumber: Int
) : TrackerEventBase() {
    /**
     * Not a constructor parameter, so the data class equals, hashCode and copy use only
     * categoryName and stepNumber.
     */
    private val trackerEvent: TrackerEvent

    init {
        // Steps other than 0, 1, 2, 3 and 100 throw IllegalStateException, so constructing this
        // event with an unknown step fails.
        val stepType = when (stepNumber) {
            0 -> TrackingEventType.CategorySelectionAddPhoto.INSTANCE
            1 -> TrackingEventType.AdDetails.INSTANCE
            2 -> TrackingEventType.AdContacts.INSTANCE
            3 -> TrackingEventType.RecapPf.INSTANCE
            100 -> TrackingEventType.CategorySelectionAddPhotoAlt.INSTANCE
            else -> error("No step recognized: $stepNumber")
        }
        trackerEvent = TrackerEvent(
            EventType.View
        ).apply {
            `object` = UIElement(
                "subito",
                UIElement.UIType.Page,
                stepType.name,
                "listing_threshold_modal"
            ).apply {
                // Yields "button".
                elementType = "Button".lowercase()
                label = categoryName
            }

            intent = EventType.Create
            name = "View Maximum Listing Threshold"
        }
    }

    override fun getEvent(): BaseRoutableEvent = trackerEvent

    override fun toString(): String =
        "ViewMaximumListingThreshold(categoryName=$categoryName, stepNumber=$stepNumber)"
}
