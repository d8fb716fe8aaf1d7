package radiustracking

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement

/** Tracks the radius search modal's confirm button (written from the radius model's call, like PulseCloseEvent). */
object PulseConfirmEvent : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = radiusModalClick("Radius Search Modal Confirm", EventType.Confirm, "confirm")
}

/** A click on the radius search modal's [element], as PulseCloseEvent builds it. */
internal fun radiusModalClick(eventName: String, eventIntent: EventType, element: String) =
    TrackerEvent(EventType.Click).apply {
        name = eventName
        intent = eventIntent
        `object` = UIElement("examplemarket", UIElement.UIType.Listing, "ralvedor", element).apply {
            elementType = "Button"
        }
        page = Page("examplemarket", "page", Page.PageType.Listing.toString()).apply {
            pageType = Page.PageType.Listing
        }
    }
