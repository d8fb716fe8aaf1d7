package messaging.notification

import android.app.PendingIntent
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.NotificationProcessor
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class NotificationIntentFactory(
    private val notificationProcessor: NotificationProcessor,
    private val contentIntentProvider: ContentIntentProvider
) : app.adlist.NotificationIntentFactory {

    override fun createPendingIntent(title: String?, message: String?, data: Map<String, String>): PendingIntent? {
        // The payload is processed first; the same data, title and message are then wrapped
        // and handed to the content intent provider for the tap intent.
        notificationProcessor.processNotification(data, title, message)
        val notification = NotificationMessage(MessagingNotification(data, title, message))
        return contentIntentProvider.execute(notification)
    }
}
