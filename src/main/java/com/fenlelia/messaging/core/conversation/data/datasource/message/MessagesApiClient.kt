/*
 * Wraps the message endpoints with local DAO updates and error translation. Loading messages runs
 * the request against the REST interface, enriches the conversation through the ad fetcher and
 * maps both into a DTO, returning any failure as a Result. Replying and marking a message read
 * first update the stored message through the DAO and then call the server. Marking a whole
 * conversation read only reports whether the server accepted it.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message

import com.fenlelia.messaging.core.common.data.exceptions.ConversationNotFoundException
import com.fenlelia.messaging.core.common.data.repositories.source.FetchAds
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ReadMessage
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationMessagesApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.ReplyMessageApiRequest
import java.util.concurrent.CancellationException
import retrofit2.HttpException

const val PARAM_START_MESSAGE_ID = "pageHash"

const val PARAM_NEXT = "next"

const val PARAM_REVERSE = "reverse"

const val PARAM_EXPANDED = "expanded"

const val TRUE_STRING = "true"

const val FALSE_STRING = "false"

const val PARAM_PRESENCE = "presenceStatus"

/**
 * This is the HTTP status that getMessages turns into ConversationNotFoundException.
 */
const val CREATE_CONVERSATION_NOT_FOUND_STATUS = 404

class MessagesApiClient(
    private val messagesApiRest: MessageApiRest,
    private val conversationMessagesApiMapper: ConversationMessagesApiMapper,
    private val messageApiMapper: MessageApiMapper,
    private val updateMessageDAO: UpdateMessageDAO,
    private val fetchAds: FetchAds,
    private val mapper: MessageTypeMapper,
) {

    suspend fun getMessages(request: GetMessageRequest): Result<ConversationMessagesDTO> {
        return try {
            Result.success(
                with(request.execute(messagesApiRest)) {
                    // The conversation result, when it is not null, goes through fetchAds as a
                    // one-element list. The first item of the output is handed to the mapper.
                    val conversationResult = fetchAds.execute(listOfNotNull(conversationApiResult)).first()

                    conversationMessagesApiMapper.map(
                        this,
                        conversationResult,
                        request.type,
                    )
                }
            )
        } catch (e: Throwable) {
            // Cancellation must reach the caller's coroutine instead of becoming a failed result
            if (e is CancellationException) throw e
            Result.failure<ConversationMessagesDTO>(e).mapError { error ->
                when (error) {
                    is HttpException -> {
                        // Only a 404 is translated. Any other status, and any non-HTTP error,
                        // stays inside the failure as the original exception.
                        when (error.code()) {
                            CREATE_CONVERSATION_NOT_FOUND_STATUS -> {
                                ConversationNotFoundException()
                            }
                            else -> error
                        }
                    }
                    else -> error
                }
            }
        }
    }

    suspend fun replyMessage(userId: String, model: MessageModel, conversationId: String): MessageModel {
        // The model is flagged as sending before the network call. If the call throws, the
        // exception reaches the caller and no further DAO update happens here.
        updateMessageDAO.markAsSending(model)

        val result = messagesApiRest.replyMessage(
            userId,
            conversationId,
            ReplyMessageApiRequest(model, mapper),
        )

        return messageApiMapper.map(result, model)
    }

    /**
     * Because the endpoint returns a raw Response, a non-2xx status yields false rather than an
     * exception. Network errors still throw.
     */
    suspend fun setConversationAsRead(userId: String, conversationId: String) =
        messagesApiRest.setConversationAsRead(
            userId,
            conversationId,
        ).isSuccessful

    suspend fun setMessageAsRead(userId: String, conversationId: String, messageId: String): Result<Boolean> =
        try {
            updateMessageDAO.markSendingRead(messageId)

            Result.success(
                messagesApiRest.setMessageAsRead(
                    userId,
                    conversationId,
                    messageId,
                    ReadMessage(),
                ).isSuccessful
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure<Boolean>(e)
        }.onFailure {
            // This runs only for a caught exception, not for a non-2xx answer. For example, a 500
            // gives Result.success(false) and skips it, while an I/O error gives a failure and
            // marks the message complete. Cancellation is rethrown before it reaches here.
            updateMessageDAO.markComplete(messageId)
        }
}
