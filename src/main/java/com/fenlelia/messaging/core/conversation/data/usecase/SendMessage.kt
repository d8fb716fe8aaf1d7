/*
 * Sends a chat message by making sure the conversation exists, generating the message from text
 * and attachments, then uploading its files and handing it to the messaging agent. The first
 * execute overload stops after generation and never sends. The second adds the send step, an
 * optional callback that yields a tracking event, and marks the stored message failed when sending
 * fails. The third wraps the second for a request built from text alone. executeAfterDatabase does
 * the upload and send on the IO dispatcher.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Mockable
open class SendMessage internal constructor(
    private val messagingAgent: MessagingAgent,
    private val fileAgent: FileAgent,
    private val generateMessage: GenerateMessage,
    private val updateMessageDAO: UpdateMessageDAO,
    private val doesConversationExist: DoesConversationExist,
) {

    open suspend fun execute(messageId: String, data: CreateConversationData) {
        val conversationRequest = data.toConversationRequest()

        // A null result means no conversation yet, so the agent sets up the conversation's
        // messages before anything is generated into it.
        if (doesConversationExist.execute(conversationRequest) == null) {
            messagingAgent.initialiseConversationMessages(conversationRequest)
        }

        // This overload never calls executeAfterDatabase, so the generated message is neither
        // uploaded nor sent here.
        generateMessage.execute(
            text = messageId,
            templateId = null,
            attachments = null,
            request = data.toConversationRequest(),
            data = data,
        )
    }

    open suspend fun execute(
        messageId: String,
        files: List<File>?,
        conversationRequest: ConversationRequest,
        data: CreateConversationData?,
        afterGenerateMessageSent: ((MessageModel?) -> SendMessageEvent?)? = null,
        userId: String?,
    ): Result<Pair<MessageModel?, SendMessageEvent?>> {
        return try {
            if (doesConversationExist.execute(conversationRequest) == null) {
                messagingAgent.initialiseConversationMessages(conversationRequest)
            }
            val messageModel = generateMessage.execute(
                text = messageId,
                templateId = null,
                attachments = files,
                request = conversationRequest,
                data = data,
            )
            // The callback runs after generation but before sending, so the event it returns
            // cannot reflect the send outcome.
            val sendMessageEvent = afterGenerateMessageSent?.invoke(messageModel)
            val sentMessage = executeAfterDatabase(
                message = messageModel,
                request = conversationRequest,
                subject = null,
            )

            // A send failure does not fail the outer Result: the stored message is marked failed
            // for userId, and the success carries a null model next to the event.
            if (sentMessage.exceptionOrNull() != null) {
                messageModel?.let { updateMessageDAO.markFailed(it, userId) }
            }

            Result.success(sentMessage.getOrNull() to sendMessageEvent)
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped as a failure
            if (e is CancellationException) throw e
            // Failures from the existence check, initialisation, generation or the callback end up
            // here as a failed Result.
            Result.failure(e)
        }
    }

    open suspend fun execute(
        messageId: String,
        files: List<File>?,
        text: String,
        userId: String?,
    ): Result<MessageModel?> {
        // No creation data or callback is given, and only the message model is kept from the
        // returned pair.
        return execute(
            messageId = messageId,
            files = files,
            conversationRequest = ConversationRequest(text),
            data = null,
            afterGenerateMessageSent = null,
            userId = userId,
        ).map { it.first }
    }

    open suspend fun executeAfterDatabase(
        message: MessageModel?,
        request: ConversationRequest,
        subject: String? = null,
    ): Result<MessageModel?> {
        return try {
            Result.success(
                withContext(Dispatchers.IO) {
                    // A null message gives a successful null result, with no status change, upload
                    // or send.
                    message?.let {
                        // The status change is made on the model and recorded through the DAO
                        // before the upload, and only when the message is not already sending.
                        if (message.isNonSending()) {
                            message.setStatusSending()
                            updateMessageDAO.markAsSending(message)
                        }

                        // The model returned by the upload is what gets sent, not the original
                        // message.
                        val messageModelWithFiles = fileAgent.uploadFiles(message)

                        messagingAgent.sendMessage(
                            messageModelWithFiles,
                            request,
                            subject,
                        )
                    }
                }
            )
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped as a failure
            if (e is CancellationException) throw e
            // Errors from the upload or send become a failed Result that the caller checks to mark
            // the message failed.
            Result.failure(e)
        }
    }
}
