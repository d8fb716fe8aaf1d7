/*
 * Wraps a view event whose object is a magazine Article built from the given URL; the event is
 * created once at construction, and toEvent returns that same instance on each call.
 */
package app.factory3

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Article

class MagazineViewEvent(url: String) : TrackerEventBase() {
    
    private val event = TrackerEvent(EventType.View).apply {
        `object` = Article(
            "subito",
            url,
            "magazine>magazine",
            "Example Magazine"
        )
    }
    
    override fun toEvent(): BaseRoutableEvent = event
}
