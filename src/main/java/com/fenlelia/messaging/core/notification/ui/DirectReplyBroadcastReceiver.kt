/*
 * Handles replies typed straight into messaging notifications. onReceive accepts only reply
 * intents made by newIntent whose notification has a message id and a conversation id. It reads
 * the text from RemoteInput and launches IO jobs that mark the conversation read and send the
 * reply through DirectReply. The outcome either shows the notification again or posts an error
 * one, and each stage is tracked.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.core.app.RemoteInput
import androidx.core.content.IntentCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.notification.data.usecase.DirectReply
import com.fenlelia.messaging.core.notification.data.usecase.MarkNotificationAsRead
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

class DirectReplyBroadcastReceiver : BroadcastReceiver() {
    /**
     * These dependencies come lazily from the shared object locator, so nothing is resolved until
     * onReceive first needs it.
     */
    internal val markNotificationAsRead: MarkNotificationAsRead by lazy {
        MessagingUI.objectLocator.provideMarkNotificationAsRead()
    }
    internal val directReply: DirectReply by lazy {
        MessagingUI.objectLocator.provideDirectReply()
    }
    /**
     * Jobs launched here run on the locator's IO context, so they continue after onReceive has
     * already returned.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(MessagingUI.objectLocator.provideIoContext()) }
    private val trackerManager: TrackerManager by lazy {
        MessagingUI.objectLocator.provideTrackerManager()
    }

    /**
     * Marking the conversation read is skipped when the message has no conversation id, and the
     * caller does not wait on the returned Job.
     */
    private fun markNotificationsAsRead(notification: NotificationMessage): Job {
        return scope.launch {
            notification.conversationId?.let {
                markNotificationAsRead.execute(it)
            }
        }
    }

    private fun sendMessage(notification: NotificationMessage, reply: String, context: Context) {
        // Status 5 is tracked before the send starts, and the result handlers track 6 on success
        // and 7 on failure.
        trackSendingMessage(notification, 5)

        scope.launch {
            val messageFailure =
                context.resources?.getString(R.string.mc_notification_failed_message)
            val result = directReply.execute(
                text = reply,
                attachments = null,
                conversationId = notification.conversationId!!,
                notificationMessage = notification,
                repliedMessageId = messageFailure
            )
            result.onSuccess { sendMessageOnSuccess(it, context) }
            result.onFailure { sendMessageOnError(notification, it, context) }
        }
    }

    @VisibleForTesting
    internal fun sendMessageOnError(notification: NotificationMessage, throwable: Throwable, context: Context) {
        val logger = Logger2.forest
        logger.setTag("MESSAGING_TAG")
        logger.logError(throwable, "sendMessageOnErrorConsumer: ")
        val notificationErrorCreator = MessagingUI.objectLocator.provideMessagingNotificationErrorCreator(context)
        // No error notification is posted when the locator gives no error creator, but the failure
        // is still tracked.
        notificationErrorCreator?.createNotificationError(notification)
        trackSendingMessage(notification, 7)
    }

    @VisibleForTesting
    internal fun sendMessageOnSuccess(it: NotificationMessage, context: Context) {
        val logger = Logger2.forest
        logger.setTag("MESSAGING_TAG")
        logger.verbose("sendMessageOnNext: %s", it)
        val notificationCreator = MessagingUI.objectLocator.provideNotificationCreator(context)
        // The message returned by DirectReply is shown through a creator taken fresh from the
        // locator, and nothing is shown if none is provided.
        notificationCreator?.createAndShowNotification(notification = it)
        trackSendingMessage(it, 6)
    }

    /**
     * Each event sends from = 3 and copies the message id, text and ad subject of the
     * notification.
     */
    private fun trackSendingMessage(notification: NotificationMessage, option: Int) {
        trackerManager.trackEvent(
            SendMessageEvent(
                messageId = notification.messageId,
                from = 3,
                status = option,
                messageContent = notification.message,
                subject = notification.adSubject
            )
        )
    }
    override fun onReceive(context: Context, intent: Intent) {
        val notification: NotificationMessage? = IntentCompat.getParcelableExtra(
            intent,
            "com.fenlelia.messaging.getUi.utils.key_notification",
            NotificationMessage::class.java
        )

        // The prefix test matches the actions made by newIntent, which appends an actionId to the
        // base reply action.
        if (intent.action?.startsWith("com.fenlelia.messaging.getUi.utils.ReplyAction") == true && notification != null &&
                notification.messageId?.isNotEmpty() == true &&
                notification.conversationId.isNotEmpty()
        ) {
            // The typed text is read from the RemoteInput bundle under the base reply key, and an
            // empty reply launches neither job.
            RemoteInput.getResultsFromIntent(intent)?.getString("com.fenlelia.messaging.getUi.utils.ReplyAction")?.let {
                if (it.isNotEmpty()) {
                    markNotificationsAsRead(notification)
                    sendMessage(notification, it, context)
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context, notification: NotificationMessage, actionId: String) =
            Intent(context, DirectReplyBroadcastReceiver::class.java).apply {
                // Appending actionId gives each id its own action, and Intent equality compares
                // actions, so PendingIntents built from these intents are kept apart.
                action = "com.fenlelia.messaging.getUi.utils.ReplyAction" + actionId
                putExtra("com.fenlelia.messaging.getUi.utils.key_notification", notification)
            }
    }
}
