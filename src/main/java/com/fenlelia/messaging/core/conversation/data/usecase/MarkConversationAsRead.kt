/*
 * Asks the messaging agent to mark a whole conversation as read and returns the outcome as a
 * Result instead of throwing, while still letting coroutine cancellation through.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import java.util.concurrent.CancellationException

class MarkConversationAsRead internal constructor(
    private val messageAgent: MessagingAgent
) {
    suspend operator fun invoke(
        conversationId: String
    ): Result<Unit> = try {
        val markedAsRead = messageAgent.markConversationAsRead(
            conversationId = conversationId
        )
        // A false reply from the agent is turned into a ServerException, so callers see it as a
        // failure rather than a success.
        if (!markedAsRead) throw ServerException()
        Result.success(Unit)
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped in a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
