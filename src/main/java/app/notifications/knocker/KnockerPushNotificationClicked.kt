/*
 * Tracker event for a tapped push notification. It wraps the given NotificationContent in an
 * engagement event that records a click action with an open intent.
 */
package app.notifications.knocker

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.NotificationContent

data class KnockerPushNotificationClicked(
    private val notificationContent: NotificationContent,
) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * This is set once during construction, so every getEvent call returns the same
     * EngagementEvent instance.
     */
    private val event: BaseRoutableEvent = EngagementEvent(notificationContent).apply {
        action = EngagementEvent.Action.Click
        intent = EventType.Open
    }
}
