/*
 * View event for one piece of content, built once at construction through buildContent from the
 * type's string form, the id and the name. getEvent is final, so subclasses cannot replace the
 * event.
 */
package app.tracking.events2

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content
import pulse.converters.ListingType
import pulse.converters.buildContent

open class ContentViewEvent(
    contentType: ListingType,
    contentId: String,
    contentName: String,
    contentUrl: String?
) :
    TrackerEventBase() {

    private val trackerEvent = TrackerEvent(EventType.View).apply {
        `object` = buildContent(
            Content::class.java,
            contentType.toString(),
            contentId,
            contentName
        ).apply {
            // A null contentUrl leaves url as buildContent set it.
            contentUrl?.also { this.url = it }
        }
    }

    final override fun getEvent(): BaseRoutableEvent = trackerEvent
}
