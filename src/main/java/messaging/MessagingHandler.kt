package messaging

import com.oblera.knocker.android.model.KnockerNotification

/**
 * Shows a Knocker push of the type it was picked for (see KnockerHandlerFactory).
 */
interface MessagingHandler {
    suspend fun notify(notification: KnockerNotification)
}
