/*
 * View event for a content type: the content URL is built by inserting contentType's string form
 * into a fixed marketplace address, and the event is created once at construction. getEvent is
 * final, so subclasses keep this event.
 */
package app.tracking.events2

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content
import pulse.converters.ListingType

open class ContentTypeViewEvent(
    contentType: ListingType
) :
    TrackerEventBase() {

    private val trackerEvent = TrackerEvent(EventType.View).apply {
        `object` = Content(
            "marketplace",
            "http%3a//www.marketplace.example/${contentType}",
            ""
        )
    }

    final override fun getEvent(): BaseRoutableEvent = trackerEvent
}
