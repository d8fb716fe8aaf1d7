package push

import android.content.Intent

/**
 * Told of the intent that opened the app from a notification.
 */
interface NotificationIntentListener {
    operator fun invoke(input: Intent)
}
