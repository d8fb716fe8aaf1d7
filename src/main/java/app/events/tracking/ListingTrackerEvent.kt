/*
 * Base for listing button events. The subclass supplies the event type and UI element id, and one
 * TrackerEvent, tagged with a button UIElement and a Listing page, is built at construction.
 */
package app.events.tracking

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement

/**
 * Base class for listing events.
 */
abstract class ListingTrackerEvent(eventType: EventType, uiElementId: String) : TrackerEventBase() {
    private val event: TrackerEvent = TrackerEvent(eventType).apply {
        `object` = UIElement("subito", UIElement.UIType.Button, "listing", uiElementId)
        page = Page("subito", "page", "listing").apply {
            pageType = Page.PageType.Listing
            pageName = "listing"
        }
    }

    /**
     * Final, and it hands back the same instance on every call.
     */
    final override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
