/*
 * Posts a chat message notification for a Knocker push that belongs to a conversation. On the IO
 * dispatcher it wraps the push in KnockerNotificationData, picks the text to show, builds the
 * notification with the messaging SDK's reply action and posts it. Pushes with a null or empty
 * conversation id, or for which no pending intent is created, are skipped and never tracked. The
 * notification id is the conversation id's hash, so each new message in a conversation replaces
 * that conversation's previous notification.
 */
package it.subito.notifications.push.impl.knocker.handlers

import android.app.NotificationManager
import app.adlist.NotificationIntentFactory
import app.tracking.event.Tracker2
import ad.toggles.TechEventsEnabledToggle
import com.fenlelia.messaging.core.notification.ui.action.NotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.oblera.knocker.android.model.KnockerNotification
import feature.toggles.FeatureFlags
import it.subito.notifications.push.impl.R
import it.subito.notifications.push.impl.knocker.KnockerNotificationData
import it.subito.thread.api.DispatcherProvider
import push.NotificationFactory
import kotlinx.coroutines.withContext
import messaging.MessagingHandler
import app.notifications.knocker.PushNotificationEvent
import resources.ResourcesProvider

internal class MessagingNotificationHandler(
    private val notificationManager: NotificationManager,
    private val contextProvider: DispatcherProvider,
    private val notificationFactory: NotificationFactory,
    private val intentFactory: NotificationIntentFactory,
    private val tracker: Tracker2,
    private val resourcesProvider: ResourcesProvider,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
    private val replyActionInjector: NotificationActionInjector,
) : MessagingHandler {

    override suspend fun notify(notification: KnockerNotification) {
        withContext(contextProvider.ioDispatcher) {
            val notificationData = KnockerNotificationData(notification)

            notificationData.conversationId.takeIf { !it.isNullOrEmpty() }?.let { conversationId ->
                val content = if (notificationData.numberOfAttachments > 0) {
                    resourcesProvider.getString(R.string.notification_chat_content_media)
                } else {
                    notificationData.content
                }

                // The sender name and the chosen content go into the pending intent together with
                // the raw push data.
                intentFactory.createPendingIntent(
                    notificationData.fromUserName,
                    content,
                    notification.data
                )?.let { pendingIntent ->
                    // The messaging SDK's reply action lets the user answer from the notification.
                    val message = NotificationMessage(MessagingNotification(notification.data, notificationData.fromUserName, content))
                    // The builder gets no image and passes through replyActionInjector before
                    // build, so the reply action is part of the posted notification.
                    notificationManager.notify(
                        conversationId.hashCode(),
                        replyActionInjector.execute(
                            notificationFactory.createBuilder(
                                notificationData.fromUserName,
                                content,
                                null,
                                pendingIntent
                            ),
                            message
                        ).build()
                    )

                    // Every messaging push is tracked with the fixed type below, not with a type
                    // taken from the push data.
                    if (FeatureFlags.isEnabled(techEventsEnabledToggle)) {
                        tracker.track(PushNotificationEvent(PUSH_TYPE_MESSAGING))
                    }
                }
            }
        }
    }

    private companion object {

        const val PUSH_TYPE_MESSAGING = "communication_center"
    }
}
