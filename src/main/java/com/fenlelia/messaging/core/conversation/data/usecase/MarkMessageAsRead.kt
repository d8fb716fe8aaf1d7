/*
 * Marks one message as read through the messaging agent and wraps the agent's boolean reply in a
 * Result; any error other than coroutine cancellation becomes a failure. One overload takes a
 * ready request, the other builds one from raw, possibly missing ids.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException

class MarkMessageAsRead internal constructor(
    private val messageAgent: MessagingAgent
) {
    suspend fun execute(
        request: ConversationRequest,
        messageId: String
    ): Result<Boolean> = try {
        Result.success(
            messageAgent.markMessageAsRead(
                conversationRequest = request,
                messageServerId = messageId
            )
        )
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped in a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    suspend fun execute(
        conversationId: String?,
        messageId: String?
    ): Result<Boolean> = try {
        Result.success(
            if (conversationId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
                false
            } else {
                // Only the conversation id goes into the request; the message id is passed
                // separately as the server id.
                messageAgent.markMessageAsRead(
                    conversationRequest = ConversationRequest(conversationId),
                    messageServerId = messageId
                )
            }
        )
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
