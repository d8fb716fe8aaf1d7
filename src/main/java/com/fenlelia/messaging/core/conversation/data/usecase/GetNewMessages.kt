/*
 * Fetches messages newer than the newest stored message that has a server id, and falls back to
 * loading the whole conversation when there is no such message. execute wraps the private fetch so
 * that any error except cancellation becomes Result.failure; the Boolean is whatever the agent
 * returns, or false when no conversation is stored.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetNewestMessageWithServerIdDAO
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class GetNewMessages(
    private val messagingAgent: MessagingAgent,
    private val conversationRepository: ConversationRepository,
    private val newestMessageWithServerIdDAO: GetNewestMessageWithServerIdDAO,
) {
    suspend fun execute(request: ConversationRequest): Result<Boolean> = try {
        Result.success(fetchNewMessages(request))
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped in a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    private suspend fun fetchNewMessages(request: ConversationRequest): Boolean {
        // first() takes only the current value of the repository flow, so this is a one-shot
        // lookup rather than a subscription.
        val conversationModel = conversationRepository.getConversationFromDatabase(request).first()
        if (conversationModel == null) {
            // With no stored conversation there is nothing to fetch against, so execute returns
            // success(false) without calling the agent.
            return false
        }

        val pageHash = conversationModel.pageHash
        if (pageHash.isNullOrBlank()) {
        }

        val newestMessageWithServerId = newestMessageWithServerIdDAO.execute(request)
        val messageServerId = newestMessageWithServerId?.messageServerId
        if (messageServerId.isNullOrBlank()) {
            // No message with a server id yet: load the conversation from the start
            return messagingAgent.initialiseConversationMessages(request)
        }
        // conversationServerId is forced non-null here; if it is null, the exception is caught in
        // execute and returned as a failure.
        return messagingAgent.getNewMessages(
            conversationModel.conversationServerId!!,
            messageServerId,
        )
    }
}
