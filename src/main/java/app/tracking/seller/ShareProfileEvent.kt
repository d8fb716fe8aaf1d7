/*
 * Builds, once at construction, an engagement event for the share element of a profile page;
 * toRoutableEvent returns that same instance.
 */
package app.tracking.seller

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ShareProfileEvent(
    val userId: String
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Engagement).apply {
        // The element id joins prefix and id with no separator, so "42" gives "user-profile42".
        `object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "user-profile$userId",
            "share"
        )
    }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}
