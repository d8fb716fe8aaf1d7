/*
 * Posts a generic error notification for a message's conversation when notifications are enabled
 * and POST_NOTIFICATIONS is granted, and otherwise only logs. The notification has the fixed error
 * text from the resource provider and no title. It gets the same optional color and icons and a
 * content intent from the provider. Its id comes from the error id provider keyed by conversation
 * id. No channel creator is called here, and nothing is returned to the caller.
 */
package com.fenlelia.messaging.core.notification.ui.creator

import timber.log.Timber

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationErrorCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationErrorIdProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class DefaultMessagingNotificationErrorCreator(
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val context: Context,
    private val notificationErrorIdProvider: NotificationErrorIdProvider,
    private val timeProvider: TimeProvider,
    private val contentIntentProvider: ContentIntentProvider
) : MessagingNotificationErrorCreator {

    /**
     * Unlike the message notification, all building happens inside the permission check, so
     * nothing is built when posting is not allowed.
     */
    override fun createNotificationError(notification: NotificationMessage) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (notificationManager.areNotificationsEnabled() && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED) {
            val notificationBuilder = NotificationCompat.Builder(
                context,
                resourceProvider.getNotNullNotificationChannelId()
            )
                .apply {
                    setContentText(context.getString(resourceProvider.notificationErrorContent))
                    setAutoCancel(true)
                }
            notificationBuilder.apply {
                setAutoCancel(true)
                // -1 requests every default: sound, vibration and lights.
                setDefaults(-1)
                setWhen(timeProvider.time)
                setPriority(resourceProvider.notificationPriority)
            }
            // For each resource below, a zero id means nothing is configured, and the builder
            // keeps its default.
            val color = resourceProvider.notificationColor
            if (color != 0) {
                notificationBuilder.setColor(ContextCompat.getColor(context, color))
            }

            val largeIcon = resourceProvider.notificationLargeIcon
            if (largeIcon != 0) {
                notificationBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        largeIcon
                    )
                )
            }

            val smallIcon = resourceProvider.notificationSmallIcon
            if (smallIcon != 0) {
                notificationBuilder.setSmallIcon(smallIcon)
            }
            // The content intent comes from the same provider the message notification uses and is
            // built from the failed message.
            notificationBuilder.setContentIntent(
                contentIntentProvider.execute(
                    notification
                )
            )
            // The error id is computed separately from the message notification id, using only the
            // conversation id.
            notificationManager.notify(
                notificationErrorIdProvider.execute(notification.conversationId),
                notificationBuilder.build()
            )
        } else {
            // The tag set here applies to the next log call only.
            Timber.tag("MESSAGING_TAG")
            Timber.i("Notifications are not enabled")
        }
    }
}
