/*
 * Reads a conversation's idle messages and checks single messages for failed status, each time
 * first asking the messaging agent to initialise the conversation's messages. execute wraps its
 * outcome in Result. checkIfMessageStatusHasFailed lets errors from its DAO lookup propagate to
 * the caller.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import java.util.concurrent.CancellationException

class GetIdleMessages(
    private val messagingAgent: MessagingAgent,
    private val getMessageDAO: GetMessageDAO,
) {
    // Failures are logged and swallowed; cancellation is propagated.
    private suspend fun updateConversation(conversationRequest: ConversationRequest) {
        try {
            messagingAgent.initialiseConversationMessages(conversationRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            timber.log.Timber.tag("MESSAGING_TAG")
            timber.log.Timber.d(throwable)
        }
    }

    suspend fun execute(conversationRequest: ConversationRequest) : Result<List<MessageModel>> {
        return try {
            // Runs before the read so it sees freshly initialised messages. A failure here never
            // reaches the catch below, so the read still runs.
            updateConversation(conversationRequest)
            // Every returned message is marked created before the list is handed back; also
            // returns the same list it was given.
            val idleMessages = messagingAgent.getIdleMessages(conversationRequest).also {
                it.forEach { messageModel ->
                    messageModel.setStatusCreated()
                }
            }
            Result.success(idleMessages)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    suspend fun checkIfMessageStatusHasFailed(
        conversationRequest: ConversationRequest,
        message: Message
    ): MessageModel? {
        updateConversation(conversationRequest)
        // Returns the stored message only when it exists and its status is failed; a missing
        // record or any other status gives null.
        return getMessageDAO.executeClientId(message.clientId)?.let {
            if (it.isStatusFailed()) {
                it
            } else {
                null
            }
        }
    }
}
