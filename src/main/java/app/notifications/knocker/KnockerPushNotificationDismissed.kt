/*
 * Tracker event for a push notification swiped away. It wraps the given NotificationContent in an
 * engagement event that records a swipe action with a dismiss intent.
 */
package app.notifications.knocker

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.NotificationContent

data class KnockerPushNotificationDismissed(
    private val notificationContent: NotificationContent,
) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * This is set once during construction, so every getEvent call returns this same instance.
     */
    private val event: BaseRoutableEvent = EngagementEvent(notificationContent).apply {
        action = EngagementEvent.Action.Swipe
        intent = EventType.Dismiss
    }
}
