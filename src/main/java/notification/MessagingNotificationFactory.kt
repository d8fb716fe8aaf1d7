/*
 * Builds high-priority message notifications on one channel that plays a bundled raw sound.
 * Construction registers the channel, createPendingIntent wraps an intent with its parent back
 * stack, and createNotification builds whatever createBuilder returns, which switches to a picture
 * style when a bitmap is given.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import push.NotificationFactory
import resources.ResourcesProvider

internal class MessagingNotificationFactory(
    private val context: Context,
    notificationManager: NotificationManager,
    private val resourcesProvider: ResourcesProvider,
) : NotificationFactory {

    /**
     * Resource URI for the raw messaging_notification sound, set both on the channel and on each
     * builder.
     */
    private val soundUri: Uri =
        Uri.parse("android.resource://" + context.packageName + "/raw/messaging_notification")

    /**
     * Registers the channel as soon as the factory is constructed; its id must match the one each
     * builder passes.
     */
    init {
        val channelName = resourcesProvider.getString(R.string.default_notification_channel_name)
        val channel = NotificationChannel(
            /* id = */ "default_notification_channel_id",
            /* name = */ channelName,
            /* importance = */ NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            setSound(soundUri, null)
        }

        notificationManager.createNotificationChannel(channel)
    }

    override fun createPendingIntent(requestCode: Int, resultIntent: Intent): PendingIntent {
        return TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(resultIntent)
            // FLAG_UPDATE_CURRENT makes an existing pending intent with the same request code take
            // the new extras, and FLAG_IMMUTABLE stops receivers from changing it; the result is
            // asserted non-null.
            getPendingIntent(
                requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )!!
        }
    }

    override fun createBuilder(
        title: String?,
        content: String,
        bitmap: Bitmap?,
        pendingIntent: PendingIntent,
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, "default_notification_channel_id")
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setColor(ContextCompat.getColor(context, R.color.push_notification))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)

        bitmap?.let {
            builder.setLargeIcon(it)
            // The picture style replaces the big-text style set above, and passing null to
            // bigLargeIcon hides the large icon while expanded.
            builder.setStyle(NotificationCompat.BigPictureStyle().bigLargeIcon(null as Bitmap?).bigPicture(it))
        }
        return builder
    }

    override fun createNotification(
        title: String?,
        content: String,
        bitmap: Bitmap?,
        pendingIntent: PendingIntent,
    ): Notification {
        // Shares every setting with createBuilder, so changes there apply to both entry points.
        return createBuilder(title, content, bitmap, pendingIntent).build()
    }
}
