/*
 * At startup, initializes each push integration, then fetches the FCM token asynchronously and
 * hands it to every token listener once the fetch completes.
 */
package notification

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableSet
import com.google.firebase.messaging.FirebaseMessaging
import app.logging.Logs
import push.PushNotificationsContract
import app.init.Initializable
import app.tracking.event.PushTokenListener

internal class FcmTokenInitializer(
    private val context: Context,
    private val pushNotifications: ImmutableSet<PushNotificationsContract>,
    private val onNewTokenReceived: ImmutableSet<PushTokenListener>,
) : Initializable {

    override fun initialize() {
        pushNotifications.forEach { it.initialize() }

        // Fetch the FCM token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onTokenFetched)
    }

    private fun onTokenFetched(task: Task<String>) {
        // On failure the exception is logged and the method returns, so no listener is called.
        if (!task.isSuccessful) {
            Logs.forest.error("Fetching FCM registration token failed", task.exception)
            return
        }

        val token = task.result
        onNewTokenReceived.forEach {
            // The !! throws if a successful task yields a null result; otherwise each listener
            // gets the same context and token.
            it.onNewToken(context, token!!)
        }

        Logs.forest.debug("FCM Token: $token")
    }
}
