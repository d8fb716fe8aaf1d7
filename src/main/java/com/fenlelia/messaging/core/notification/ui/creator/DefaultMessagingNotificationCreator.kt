/*
 * Builds a messaging notification for one conversation and posts it only when notifications are
 * enabled and POST_NOTIFICATIONS is granted. createAndShowNotification calls createNotification,
 * which fills a NotificationCompat.Builder from the message and the resource provider and makes
 * sure the channel exists. When the data source holds stored messages for the conversation, it
 * also adds a MessagingStyle listing them and a delete intent that hands them to the dismissal
 * receiver. The id given to notify comes from the conversation id. Subclasses can override the
 * dismiss intent, the style and the per-message text.
 */
package com.fenlelia.messaging.core.notification.ui.creator

import timber.log.Timber

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.ui.utils.addImmutableFlagIfNeeded
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.data.usecase.NotificationIdProvider
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.NotificationDismissedBroadcastReceiver
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.channel.NotificationChannelCreator
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

open class DefaultMessagingNotificationCreator(
    private val context: Context,
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val notificationDataSource: NotificationDataSource,
    private val notificationIdProvider: NotificationIdProvider,
    private val notificationMessageFormatter: NotificationMessageFormatter,
    private val userNameProvider: UserNameProvider?,
    private val notificationChannelCreator: NotificationChannelCreator,
    private val notificationActionInjector: NotificationActionInjector,
    private val timeProvider: TimeProvider,
    private val contentIntentProvider: ContentIntentProvider
) : MessagingNotificationCreator {

    /**
     * The id depends only on the conversation id, so every message of one conversation is posted
     * under whatever id the provider returns for that conversation.
     */
    private fun extraNotificationId(message: NotificationMessage) =
        notificationIdProvider.execute(message.conversationId)

    /**
     * A missing provider or a null or empty name falls back to the default title, so the
     * MessagingStyle user always gets a name.
     */
    private fun extractUserName(): String =
        userNameProvider?.provideUserName().orEmpty()
            .ifEmpty { context.getString(resourceProvider.notificationDefaultTitle) }

    /**
     * The builder is filled and the channel created before the permission check, so that work also
     * runs when nothing is posted. The method returns true only when notify was called.
     */
    override fun createAndShowNotification(notificationMessage: NotificationMessage): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notification = createNotification(notificationMessage)
        val notificationId = extraNotificationId(notificationMessage)
        // Both conditions must hold: the user-level switch and the runtime notification
        // permission.
        return if (notificationManagerCompat.areNotificationsEnabled() &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManagerCompat.notify(notificationId, notification.build())
            return true
        } else {
            // The tag set here applies to the next log call only.
            Timber.tag("MESSAGING_TAG")
            Timber.i("Notifications are not enabled")
            return false
        }
    }

    /**
     * The broadcast carries the stored messages, or an empty list for null, plus the current time
     * as a string. The request code is fixed and FLAG_UPDATE_CURRENT is used, so when the intents
     * match, each call updates the same PendingIntent and its extras hold the latest messages.
     */
    protected open fun createDismissPendingIntent(notifications: Collection<NotificationMessage>?): PendingIntent {
        val intent = NotificationDismissedBroadcastReceiver.newIntent(
            context,
            notifications.orEmpty(),
            timeProvider.time.toString()
        )

        return PendingIntent.getBroadcast(
            context,
            5001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.addImmutableFlagIfNeeded())
    }

    override fun createNotification(notification: NotificationMessage): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(
            this.context,
            resourceProvider.getNotNullNotificationChannelId()
        )
        val conversationId = notification.conversationId

        // A null or empty sender name is replaced by the failed-message string when the message
        // failed, and by the default title otherwise.
        val fromUserName = if (notification.fromUserName.isNullOrEmpty()) {
            this.context.getString(
                if (notification.isFailedMessage) {
                    resourceProvider.notificationFailedMessage
                } else {
                    resourceProvider.notificationDefaultTitle
                }
            )
        } else {
            notification.fromUserName
        }
        // The injector receives the builder and the reply flag, and the chain continues on the
        // builder it returns.
        notificationActionInjector.execute(
            builder,
            notification,
            notification.hasReplyAction
        )
            .setAutoCancel(true)
            .setDefaults(-1)
            .setWhen(timeProvider.time)
            .setContentTitle(fromUserName)
            .setTicker(fromUserName)
            .setSubText(notification.adSubject)
            .setOnlyAlertOnce(true)
            .setGroup(if (!conversationId.isNullOrEmpty()) conversationId else "messaging_notification_group")
            .setPriority(resourceProvider.notificationPriority)
            .setGroupSummary(true)

        // The channel is created here, before the caller builds and posts the notification.
        notificationChannelCreator.execute()
        val color = resourceProvider.notificationColor
        // A zero resource id means nothing is configured, so the builder default is kept.
        // Otherwise the color resource is resolved to a color value.
        if (color != 0) {
            builder.setColor(ContextCompat.getColor(context, color))
        }
        val largeIcon = resourceProvider.notificationLargeIcon
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(this.context.resources, largeIcon))
        }
        val smallIcon = resourceProvider.notificationSmallIcon
        if (smallIcon != 0) {
            builder.setSmallIcon(smallIcon)
        }
        // A null result leaves a plain notification with no style and no delete intent. An empty
        // collection still gets a delete intent but no style, because createNotificationStyle
        // returns null for it.
        notificationDataSource.get(conversationId)?.let { notifications ->
            createNotificationStyle(notifications)?.let { builder.setStyle(it) }
            builder.setDeleteIntent(createDismissPendingIntent(notifications))
        }

        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        builder.setContentIntent(contentIntentProvider.execute(notification))
        return builder
    }

    /**
     * Each message is stamped with the current time, not its own time. The conversation title is
     * reset on every pass, so the last message's adSubject wins. For example, three stored
     * messages give three lines, titled with the third message's subject.
     */
    protected open fun createNotificationStyle(notifications: Collection<NotificationMessage>): NotificationCompat.Style? =
        if (notifications.isEmpty()) {
            null
        } else {
            NotificationCompat.MessagingStyle(Person.Builder().setName(extractUserName()).build())
                .also { style ->
                notifications.forEach { notification ->
                    val content = getMessageContent(notification)
                    val username =
                        notificationMessageFormatter.extractUsernameForNotification(notification)
                    style.addMessage(
                        content,
                        timeProvider.time,
                        Person.Builder().setName(username).build()
                    )
                    style.setConversationTitle(notification.adSubject)
                }
            }
        }

    /**
     * Hook for subclasses to change a line's text. By default the formatter produces it.
     */
    protected open fun getMessageContent(notification: NotificationMessage): String =
        notificationMessageFormatter.execute(notification)
}
