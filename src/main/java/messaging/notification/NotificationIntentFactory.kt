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

    override fun createPendingIntent(channelId: String?, collapseKey: String?, data: Map<String, String>): PendingIntent? {
        // The payload is processed first; the same data, channel and collapse key are then wrapped
        // and handed to the content intent provider for the tap intent.
        notificationProcessor.processNotification(data, channelId, collapseKey)
        val notification = NotificationMessage(MessagingNotification(data, channelId, collapseKey))
        return contentIntentProvider.execute(notification)
    }
}
