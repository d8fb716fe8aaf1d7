/*
 * Handles a reply typed into a messaging notification. onReceive checks the intent action and the
 * attached NotificationMessage, reads the reply text from RemoteInput, then marks the conversation
 * as read and sends the reply through the two executors. The send is tracked with status 5 before
 * it starts, 6 on success and 7 on error. newIntent builds the intent this receiver expects. The
 * two lateinit creators are assigned in onReceive before sending, because the send callbacks use
 * them.
 */
package com.oblera.domain.messaging.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.SendMessageEvent
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.actions.DirectReply
import com.oblera.domain.messaging.ui.actions.MarkNotificationAsRead
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.utils.isNotEmpty

class DirectReplyBroadcastReceiver : BroadcastReceiver() {

    /**
     * Lazy, so the object locator is only queried on first use, not when the receiver is
     * constructed.
     */
    private val markNotificationAsRead: MarkNotificationAsRead by lazy {
        MessagingUI.objectLocator.provideMarkNotificationAsRead()
    }
    private val directReply: DirectReply by lazy {
        MessagingUI.objectLocator.provideDirectReply()
    }
    private val singleExecutor = SingleExecutor.createIOMainThread()
    private val observableExecutor = ObservableExecutor.createIOMainThread()
    private val trackerManager: TrackerManager by lazy {
        MessagingUI.objectLocator.provideTrackerManager()
    }

    /**
     * Assigned only in onReceive, right before sendMessage. The success and error callbacks read
     * these fields, so calling either callback earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var messagingNotificationCreator: MessagingNotificationCreator
    private lateinit var messagingNotificationErrorCreator: MessagingNotificationErrorCreator

    override fun onReceive(context: Context, intent: Intent) {
        // Read before the action check and may be null. The null case is rejected in the condition
        // below.
        val notificationMessage = intent.getParcelableExtra<NotificationMessage>("com.oblera.domain.messaging.getUi.utils.key_notification")
        when (intent.action) {
            null -> Unit
            else -> {
                // Uses contains rather than equality because newIntent appends an action id. For
                // example, the base action plus "42" still matches. The reply text is stored under
                // the base string without the id.
                if (intent.action!!.contains("com.oblera.domain.messaging.getUi.utils.ReplyAction") && notificationMessage != null) {
                    val messageId = notificationMessage.messageId
                    if (messageId != null && messageId.isNotEmpty()
                        && notificationMessage.conversationId.isNotEmpty()) {
                        // Returns null when the intent carries no RemoteInput results, which
                        // leaves message null.
                        val results = RemoteInput.getResultsFromIntent(intent)
                        val message = if (results != null) {
                            results.getString("com.oblera.domain.messaging.getUi.utils.ReplyAction")
                        } else {
                            null
                        }
                        // A missing or empty reply ends here, so nothing is marked read, sent or
                        // tracked.
                        if (message != null && message.isNotEmpty()) {

                            messagingNotificationCreator = MessagingUI.objectLocator.provideNotificationCreator(context)
                            messagingNotificationErrorCreator = MessagingUI.objectLocator.provideMessagingNotificationErrorCreator(context)

                            markNotificationsAsRead(notificationMessage)
                            sendMessage(notificationMessage, message)
                        }
                    }
                }
            }
        }
    }

    /**
     * The let skips a null conversationId.
     */
    private fun markNotificationsAsRead(notificationMessage: NotificationMessage) {
        notificationMessage.conversationId?.let { remoteId ->
            observableExecutor.execute(markNotificationAsRead.execute(remoteId))
        }
    }

    /**
     * Builds the success callback. It receives the NotificationMessage emitted by DirectReply,
     * shows it as a new notification and tracks status 6.
     */
    private fun sendMessageOnNext(): (NotificationMessage) -> Unit {
        return { sentMessage ->
            timber.log.Timber.d("sendMessageOnNext: %s", sentMessage)
            messagingNotificationCreator.createAndShowNotification(sentMessage)
            trackSendingMessage(sentMessage, 6)
        }
    }

    /**
     * The !! on conversationId relies on the isNotEmpty check that onReceive performs before
     * calling this.
     */
    private fun sendMessage(notificationMessage: NotificationMessage, message: String) {
        trackSendingMessage(notificationMessage, 5)

        singleExecutor.execute(
                SingleExecutor.Parameters(
                        directReply.execute(message, null, notificationMessage.conversationId!!,notificationMessage),
                        sendMessageOnErrorConsumer(notificationMessage),
                        sendMessageOnNext()
                )
        )
    }

    /**
     * Builds the error callback. It shows an error notification for the original message, not for
     * a sent one, and tracks status 7.
     */
    private fun sendMessageOnErrorConsumer(notificationMessage: NotificationMessage): (Throwable) -> Unit {
        return { error ->
            timber.log.Timber.e(error, "sendMessageOnErrorConsumer: ")
            messagingNotificationErrorCreator.createNotificationError(notificationMessage)
            trackSendingMessage(notificationMessage, 7)
        }
    }

    /**
     * Every event from this receiver uses page 3 and false for the third argument. Only the
     * message fields and the action status vary.
     */
    private fun trackSendingMessage(message: NotificationMessage, status: Int) = trackerManager.trackEvent(SendMessageEvent(
            message.messageId,
            message.message,
            false,
            page = 3,
            action = status,
            adItemId = message.adSubject
    ))

    companion object {
        fun newIntent(context: Context, notification: NotificationMessage, actionId: String): Intent {
            return Intent(context, DirectReplyBroadcastReceiver::class.java).apply {
                // Appending actionId gives each intent its own action. Intents that differ in
                // action are distinct for PendingIntent matching, and onReceive still recognises
                // the action through its contains check.
                action = "com.oblera.domain.messaging.getUi.utils.ReplyAction$actionId"
                putExtra("com.oblera.domain.messaging.getUi.utils.key_notification", notification)
            }
        }
    }
}
