/*
 * Forwards an opened notification's intent to every registered push integration.
 */
package notification

import android.content.Intent
import push.NotificationIntentListener
import push.PushNotificationsContract

/**
 * Passes the notification intent to every [PushNotificationsContract].
 */
internal class NotificationIntentHandler(
    private val pushNotifications: Set<@JvmSuppressWildcards PushNotificationsContract>,
) : NotificationIntentListener {

    override fun invoke(input: Intent) {
        // Integrations are called in the set's iteration order, all with the same intent.
        pushNotifications.forEach { it.onNotificationOpened(input) }
    }
}
