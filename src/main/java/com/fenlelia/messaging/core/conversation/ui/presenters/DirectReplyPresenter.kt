/*
 * Lets the user read and answer one conversation straight from a messaging notification.
 * `initialize` first collects messages from the saved state and the notification data source into
 * the shared `notificationMessages` set, marks each as read, and only then shows the whole set
 * sorted by time. After that, `notify` and successful sends add single messages. The
 * `notification` field always holds the latest message, and replies copy it. Every send attempt
 * and every screen update is reported to the tracker.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import timber.log.Timber
import android.content.Context
import android.os.Bundle
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.data.usecase.CancelNotification
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import logging.Logger2

class DirectReplyPresenter(
    coroutineContext: CoroutineContext,
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource,
    private val registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
    private val notificationMessages: MutableSet<NotificationMessage>,
    private val cancelNotification: CancelNotification,
    private val context: Context,
    private val markMessageAsRead: MarkMessageAsRead,
    private val trackerManager: TrackerManager,
    private val ui: Ui,
    var notification: NotificationMessage
) : CoroutineScopePresenter(coroutineContext), NotificationHandler {

    /**
     * Does nothing if the current notification has no conversation id. Otherwise it tracks status
     * 5 before sending, then tracks status 6 and shows the reply once the send succeeds, or shows
     * an error and tracks status 7 when the send fails.
     */
    fun sendMessage(messageText: String, messagePreviewFailed: String?) {
        notification.conversationId?.let { conversationId ->
            trackSendingMessage(
                message = messageText,
                action = 5,
                messageServerId = notification.messageId,
                conversationId = conversationId,
                adSubject = notification.adSubject
            )
            // The send runs as a coroutine in this presenter's scope, so the call returns before
            // the result is known.
            launch {
                val result = sendMessage.execute(messageText, null, conversationId, messagePreviewFailed)
                if (result.isSuccess) {
                    // The result's value may be null. `onMessageSent` then tracks nothing and adds
                    // no message.
                    onMessageSent(conversationId, messageText, result.getOrNull())
                }
                if (result.exceptionOrNull() != null) {
                    sendMessageOnError(messageText)
                }
            }
        }
    }

    override fun initialize(savedState: Bundle?) {
        // The steps run in order. Both sources add to the set before `updateMessages` shows it.
        // The notification is cancelled only after its messages have been fetched.
        updateAdTitle()
        ui.hideAttachmentOptions()
        // From this point `notify` can receive new notifications for this conversation.
        // `terminate` unregisters the presenter.
        registerToNotificationHandlerPool.register(this)
        loadFromSavedState(savedState)
        fetchFromDataSourceAndMarkMessagesAsRead()
        doCancelNotification()
        updateMessages()
    }

    override fun update() {
        trackViewPresented()
    }

    override fun notify(notification: MessagingNotification): Boolean {
        // Plain `==` on the ids, so two null conversation ids also count as a match.
        val isForMe = notification.conversationId == this.notification.conversationId
        // we notify only notifications that are for the same conversation
        if (isForMe) {
            val message = NotificationMessage(notification)
            addMessageAndUpdateUi(message)
            markMessageAsReadFromNotification(message)
            // Later replies copy this newer message, so they take on its conversation id and ad
            // subject.
            this.notification = message
        }
        // Returns whether this presenter took the notification.
        return isForMe
    }

    override fun save(outState: Bundle) {
        // Writes nothing when the set is empty. `loadFromSavedState` then finds no list and adds
        // nothing.
        if (notificationMessages.isNotEmpty()) {
            outState.putParcelableArrayList(DIRECT_REPLY_PRESENTER_LIST_PARAM, ArrayList(notificationMessages))
        }
    }

    override fun terminate() {
        super.terminate()
        registerToNotificationHandlerPool.unregister(this)
    }

    private fun addMessageAndUpdateUi(message: NotificationMessage) {
        // The set and the view are updated together, so a saved state also holds messages that
        // arrived after initialization.
        notificationMessages.add(message)
        ui.addNotification(message)
    }

    /**
     * The copy keeps the current conversation id and ad subject and replaces the text, the
     * direction and the creation time.
     */
    private fun createNotificationMessage(message: String): NotificationMessage =
        notification.copy(message = message, direction = 1, creationTime = System.currentTimeMillis())

    /**
     * The cancel uses the conversation id of the notification that opened this screen.
     */
    private fun doCancelNotification() = cancelNotification.execute(notification.conversationId, context)

    private fun fetchFromDataSourceAndMarkMessagesAsRead() {
        // A null result from the data source leaves the set unchanged.
        notificationDataSource.get(notification.conversationId)
            ?.forEach { notificationMessage ->
                notificationMessages.add(notificationMessage)
                // Each fetched message starts its own mark-as-read coroutine.
                markMessageAsReadFromNotification(notificationMessage)
            }
    }

    private fun loadFromSavedState(savedState: Bundle?) {
        // A missing bundle or a missing key both leave the set unchanged.
        savedState?.getParcelableArrayList<NotificationMessage>(DIRECT_REPLY_PRESENTER_LIST_PARAM)?.let {
            notificationMessages += it
        }
    }

    private fun markMessageAsReadFromNotification(notificationMessage: NotificationMessage) {
        launch {
            // A failure is only logged. Nothing is retried and the UI is not told.
            markMessageAsRead.execute(notificationMessage.conversationId, notificationMessage.messageId)
                .onFailure { throwable ->
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(throwable)
                }
        }
    }

    private fun onMessageSent(conversationId: String, message: String, messageModel: MessageModel?) {
        // Both the model and its server id must be non-null. Otherwise the sent text is not shown,
        // even though the send succeeded.
        messageModel?.messageServerId?.let { messageServerId ->
            trackSendingMessage(
                message,
                6,
                messageServerId,
                conversationId,
                null
            )
            createNotificationMessage(message).run {
                addMessageAndUpdateUi(this)
                // Makes the new reply the current notification, so the next reply copies it.
                notification = this
            }
        }
    }

    private fun sendMessageOnError(message: String) {
        // The text is kept in the tracking event but is not put back in the UI.
        ui.showErrorSendingMessage()
        trackSendingMessage(
            message = message,
            action = 7,
            messageServerId = notification.messageId,
            conversationId = notification.conversationId,
            adSubject = notification.adSubject
        )
    }

    private fun trackSendingMessage(
        message: String,
        action: Int,
        messageServerId: String?,
        conversationId: String?,
        adSubject: String?
    ) {
        // Every event from this presenter uses `from = 2` and `hasAttachments = false`, because
        // replies here carry text only.
        trackerManager.trackEvent(
            SendMessageEvent(
                partnerId = messageServerId,
                conversationId = conversationId,
                from = 2,
                status = action,
                messageContent = message,
                hasAttachments = false,
                subject = adSubject
            )
        )
    }

    /**
     * Runs on every `update` call, so each one logs a new view event with status 6.
     */
    private fun trackViewPresented() {
        trackerManager.trackEvent(
            ViewPresentedEvent(
                conversationId = notification.conversationId,
                from = 2,
                status = 6,
                subject = notification.adSubject
            )
        )
    }

    private fun updateAdTitle() = ui.updateAdTitle(notification.adSubject)

    private fun updateMessages() {
        // Copies and sorts the set oldest first by `creationTime`. For example, messages with
        // times 300, 100 and 200 are shown as 100, 200, 300.
        val messages = notificationMessages
            .toList()
            .sortedBy { it.creationTime }

        // Passes a new list, not the live set, to the UI.
        ui.addNotification(ArrayList(messages))
    }

    companion object {
        /**
         * The bundle key shared by `save` and `loadFromSavedState`.
         */
        private const val DIRECT_REPLY_PRESENTER_LIST_PARAM =
            "com.fenlelia.messaging.getUi.utils.direct_reply_presenter_list"
    }

    interface Ui {
        fun addNotification(message: NotificationMessage)
        fun addNotification(messages: List<NotificationMessage>)
        fun hideAttachmentOptions()
        fun showErrorSendingMessage()
        fun updateAdTitle(adSubject: String?)
    }
}
