/*
 * Sends one stored chat message to the server and reports each stage to tracking. execute tracks a
 * send event with status 5, then runs the send and a template list refresh inside retry, with a
 * predicate that matches only UnknownHostException. On success the same event is tracked again as
 * status 6 with the server id. On failure the stored message is marked failed, a failed-message
 * notification may be shown, and the event is tracked as status 7.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import android.content.Context
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageSentEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.utils.retry
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.IsFirstUserMessage
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

@Mockable
open class SendMessageRequest(
    private val trackerManager: TrackerManager,
    private val sendMessage: SendMessage,
    private val updateMessageDAO: UpdateMessageDAO,
    private val getMessageTemplateList: GetMessageTemplateList,
    private val messagingNotificationCreator: () -> MessagingNotificationCreator?,
    private val isFirstUserMessage: IsFirstUserMessage
) {
    /**
     * Gets every dependency from MessagingUI.objectLocator. The notification creator is wrapped in
     * a lambda, so it is only resolved when a failure needs it, and it may yield null.
     */
    constructor(appContext: Context) : this(
        MessagingUI.objectLocator.provideTrackerManager(),
        MessagingUI.objectLocator.provideSendMessage(),
        MessagingUI.objectLocator.provideUpdateMessageDAO(),
        MessagingUI.objectLocator.provideGetMessageTemplateList(),
        { MessagingUI.objectLocator.provideNotificationCreator(appContext) },
        MessagingUI.objectLocator.provideIsFirstUserMessage()
    )

    suspend fun execute(
        model: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        ensuredConversationId: String?
    ): Result<MessageModel?> {
        // Computed once before sending, so the initial event and both outcome events, which are
        // copies of messageEvent, carry the same flag.
        val isFirstMessage = isFirstUserMessage(conversationRequest, model.message.id)
        val messageEvent = generateTrackEvent(
            model.message,
            conversationRequest,
            model.from,
            model.subject,
            model.extraTrackingData,
            isFirstMessage
        ).also {
            // This status 5 event is tracked before any network attempt, so it is recorded even
            // when the send later fails.
            trackerManager.trackEvent(it)
        }

        val result = try {
            Result.success(
                retry(5.seconds, 10.minutes, {
                    // getOrThrow turns a failed Result into an exception, so retry and the catch
                    // below see the failure.
                    val message = sendMessage.executeAfterDatabase(model.message, conversationRequest, model.subject)
                        .getOrThrow()
                    // The refresh runs inside the retried block, so its failure also fails the
                    // send; its return value is discarded.
                    getMessageTemplateList.execute(conversationRequest, null)
                    message
                }) { throwable -> throwable is UnknownHostException }
            )
        } catch (exception: Throwable) {
            // Cancellation has to reach the caller instead of being reported as a failed send
            if (exception is CancellationException) throw exception
            // Any other throwable that retry lets through becomes a failure, which sends execution
            // down the onFailure path below.
            Result.failure(exception)
        }

        // onSuccess and onFailure return the same Result, so the caller gets the send outcome
        // unchanged. A null result is tracked with a null messageId.
        return result.onSuccess { sendMessageResult ->
            trackerManager.trackEvent(messageEvent.copy(messageId = sendMessageResult?.messageServerId, status = 6))
            // Tracker confirm by share
            if (sendMessageResult?.sentWithSharingConfirmation == true) {
                // Only tracked when sentWithSharingConfirmation is true; a null result skips it.
                trackerManager.trackEvent(
                    ConfirmShareMessageSentEvent(sendMessageResult.messageServerId)
                )
            }
        }.onFailure { exception ->
            exception.printStackTrace()
            markMessageAsFailed(model, conversationRequest, ensuredConversationId, messageEvent)
        }
    }

    private suspend fun markMessageAsFailed(
        model: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        ensuredConversationId: String?,
        messageEvent: SendMessageEvent
    ) {
        // ensuredConversationId may be null and is passed on as it is.
        updateMessageDAO.markFailed(model.message, ensuredConversationId)
        // No notification is shown when the creator lambda returns null.
        messagingNotificationCreator()?.createAndShowNotification(
            NotificationMessage(
                conversationId = conversationRequest.conversationId,
                isFailedMessage = true,
                isGroupSummary = false
            )
        )
        // Status 7 marks the failure outcome of the status 5 event tracked earlier.
        trackerManager.trackEvent(messageEvent.copy(status = 7))
    }

    /**
     * messageId here is the server id the message has before sending. On success, execute replaces
     * it in a copy of this event. isNewConversation is true when the request has no conversation
     * id yet.
     */
    fun generateTrackEvent(
        message: MessageModel,
        conversationRequest: ConversationRequest,
        from: Int,
        subject: String?,
        extraTrackingData: ExtraTrackingData?,
        firstUserMessage: Boolean
    ) =
        SendMessageEvent(
            messageId = message.messageServerId,
            itemType = conversationRequest.itemType,
            itemId = conversationRequest.itemId,
            partnerId = conversationRequest.partnerId,
            conversationId = conversationRequest.conversationId,
            from = from,
            status = 5,
            subject = subject,
            hasAttachments = message.hasAttachment(),
            isNewConversation = conversationRequest.hasNoConversationId,
            messageContent = message.text,
            extraTrackingData = extraTrackingData,
            clientMessageId = message.clientId,
            isFirstUserMessage = firstUserMessage,
        )
}
