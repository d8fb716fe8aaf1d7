/*
 * Builds one View tracking event with a fixed Content object at construction, placing
 * ListingType.INFO inside the content's second field. routableEvent returns that same instance on
 * every call.
 */
package app.menu.support

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content
import pulse.converters.ListingType

class ViewTrackingEvent : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        `object` = Content(
            "marketplace",
            "http%3a//www.marketplace.example/${ListingType.INFO}",
            "Area personale - Altro"
        )
    }

    override fun routableEvent(): BaseRoutableEvent = event
}
