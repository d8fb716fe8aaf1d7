/*
 * Relays a notification start event to every registered push integration.
 */
package notification

import push.NotificationStartListener
import push.PushNotificationsContract

/**
 * Notifies every [PushNotificationsContract] that a notification was started.
 */
internal class NotificationStartHandler(
    private val pushNotifications: Set<@JvmSuppressWildcards PushNotificationsContract>,
) : NotificationStartListener {

    override fun invoke(input: Unit) {
        // The Unit input carries no data; each integration's onStart is called in set order.
        pushNotifications.forEach { it.onStart() }
    }
}
