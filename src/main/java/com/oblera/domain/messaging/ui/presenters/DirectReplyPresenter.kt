/*
 * Shows a notification-based direct-reply conversation: messages from saved state and from the
 * notification data source are gathered into a shared set and handed to the UI sorted by
 * timestamp. The `notification` property holds the latest message and supplies the conversation
 * id, message id and subject for sending, tracking and cancelling. In initialize the presenter
 * registers itself with the handler pool, so `notify` can then add incoming messages for this
 * conversation and mark them read. A reply runs the SendMessage use case; on success an outgoing
 * copy of the current notification is added to the set and becomes the new current message.
 * `terminate` clears pending subscriptions and unregisters from the pool.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context
import android.os.Bundle
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.MarkMessageAsRead
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.SendMessageEvent
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent
import com.oblera.domain.messaging.ui.actions.CancelNotification
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.clearPendingSubscriptions
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.notification.NotificationDataSource
import com.oblera.domain.messaging.ui.notification.NotificationHandler
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.usecases.SendMessage
import io.reactivex.disposables.CompositeDisposable

/**
 * `notification` is replaced after every sent or received message, so later sends, tracking and
 * error reports use the newest message's ids rather than those of the notification the screen
 * opened with.
 */
class DirectReplyPresenter(
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource,
    private val registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
    private val notificationMessages: MutableSet<NotificationMessage>,
    private val cancelNotification: CancelNotification,
    private val context: Context,
    private val markMessageAsRead: MarkMessageAsRead,
    private val trackerManager: TrackerManager,
    override val executionContext: ExecutionContext,
    override val compositeDisposable: CompositeDisposable,
    override val ui: Ui,
    var notification: NotificationMessage) : Presenter<DirectReplyPresenter.Ui>, NotificationHandler {

    fun sendMessage(messageText: String) {
        val conversationId = notification.conversationId

        // Without a conversation id nothing is sent or tracked, and the UI shows no error.
        if (conversationId != null) {
            // status 5: sending started
            trackSendingMessage(messageText, 5, notification.messageId, conversationId, notification.adSubject)

            val params = sendMessage.execute(messageText, null, conversationId)

            // executeUseCase runs the built use case; exactly one of the two consumers reacts to
            // its outcome.
            executeUseCase(SingleExecutor.Parameters(params, sendMessageOnErrorConsumer(messageText), onMessageSentConsumer(conversationId, messageText)))
        }
    }

    private fun onMessageSentConsumer(conversationId: String, messageText: String): (Optional<MessageModel>) -> Unit = { optional ->
        run {
            val messageModel = optional.orNull
            // An empty result, or a model with no server id, counts as neither success nor
            // failure: nothing is tracked, shown or replaced. Success is tracked with the server
            // id, not the notification's message id.
            messageModel?.messageServerId?.let { messageServerId ->
                // status 6: message sent
                trackSendingMessage(messageText, 6, messageServerId, conversationId, null)
                val message = createNotificationMessage(messageText)
                addMessageAndUpdateUi(message)
                // After this, a failure on the next send is tracked with this copy's messageId and
                // conversation id.
                notification = message
            }
        }
    }

    private fun sendMessageOnErrorConsumer(messageText: String): (Throwable) -> Unit = {
        sendMessageOnError(messageText)
    }

    private fun sendMessageOnError(messageText: String) {
        ui.showErrorSendingMessage()
        // status 7: sending failed
        trackSendingMessage(messageText, 7, notification.messageId, notification.conversationId, notification.adSubject)
    }

    private fun trackSendingMessage(messageText: String, status: Int, messageId: String?, conversationId: String?, subject: String?) {
        trackerManager.trackEvent(SendMessageEvent(
                messageId,
                messageText,
                false,
                conversationId = conversationId,
                subject = subject,
                status = status,
                sentFrom = 2))
    }

    private fun createNotificationMessage(messageText: String): NotificationMessage {
        // The copy keeps the current message's conversation id, message id, subject and timestamp;
        // only the text changes and the direction is set to 1. So after a restore the reply sorts
        // at the same timestamp as the message it copied.
        return notification.copy(messageText = messageText, direction = 1)
    }

    override fun initialize(savedState: Bundle?) {
        updateAdTitle()
        ui.hideAttachmentOptions()
        registerToNotificationHandlerPool.register(this)
        loadFromSavedState(savedState)
        // The set must be filled from saved state and the data source before updateMessages sends
        // it to the UI in one call.
        fetchFromDataSourceAndMarkMessagesAsRead()
        doCancelNotification()
        updateMessages()
    }

    override fun update() {
        trackViewEvent()
    }

    private fun trackViewEvent() {
        trackerManager.trackEvent(ViewPresentedEvent.builder()
                .conversationId(notification.conversationId)
                .subject(notification.adSubject)
                .from(2)
                .build())
    }

    private fun loadFromSavedState(savedState: Bundle?) {
        if (savedState != null) {
            // This key must match the one used in save, or a restored screen starts with only the
            // data-source messages.
            val notificationMessageList = savedState.getParcelableArrayList<NotificationMessage>("com.oblera.domain.messaging.getUi.utils.direct_reply_presenter_list")
            if (notificationMessageList != null) {
                notificationMessages.addAll(notificationMessageList)
            }
        }
    }

    private fun fetchFromDataSourceAndMarkMessagesAsRead() {
        // A null result from the data source leaves the set unchanged and marks nothing read.
        notificationDataSource.get(notification.conversationId)?.let { notificationCollection ->
            notificationCollection.forEach { notificationMessage ->
                notificationMessages.add(notificationMessage)
                // Each fetched message starts its own mark-as-read use case.
                markMessageAsReadFromNotification(notificationMessage)
            }
        }
    }

    private fun doCancelNotification() {
        cancelNotification.execute(notification.conversationId, context)
    }

    override fun terminate() {
        clearPendingSubscriptions()
        registerToNotificationHandlerPool.unregister(this)
    }

    private fun updateAdTitle() {
        ui.updateAdTitle(notification.adSubject)
    }

    private fun updateMessages() {
        // The set has no order of its own, so it is sorted here; for example timestamps 30, 10, 20
        // reach the UI as 10, 20, 30. Messages added later through addMessageAndUpdateUi are
        // passed on one at a time without re-sorting.
        val list = notificationMessages.sortedBy { it.timestamp }
        ui.addNotification(ArrayList(list))
    }

    override fun notify(notification: MessagingNotification?): Boolean {
        // With `?.`, a null notification compares as null, so it matches only when the current
        // conversation id is null as well.
        val isValid = notification?.conversationId == this.notification.conversationId

        if (isValid) {
            val message = NotificationMessage(notification)
            addMessageAndUpdateUi(message)
            markMessageAsReadFromNotification(message)
            this.notification = message
        }
        // The returned flag reports whether the notification belonged to this conversation.
        return isValid
    }

    private fun markMessageAsReadFromNotification(message: NotificationMessage) {
        executeUseCase(markMessageAsRead.execute(message.conversationId, message.messageId))
    }

    private fun addMessageAndUpdateUi(message: NotificationMessage) {
        notificationMessages += message
        ui.addNotification(message)
    }

    override fun save(outState: Bundle) {
        // An empty set writes nothing, so loadFromSavedState later finds no list and adds nothing.
        if (notificationMessages.isNotEmpty()) {
            outState.putParcelableArrayList("com.oblera.domain.messaging.getUi.utils.direct_reply_presenter_list", ArrayList(notificationMessages))
        }
    }

    /**
     * initialize calls the list overload of addNotification once, with the sorted set; the
     * single-message overload receives each message added after that.
     */
    interface Ui : Presenter.Ui {
        fun addNotification(notificationMessageCollection: List<NotificationMessage>)
        fun addNotification(notificationMessage: NotificationMessage)
        fun updateAdTitle(adTitle: String?)
        fun showErrorSendingMessage()
        fun hideAttachmentOptions()
    }
}
