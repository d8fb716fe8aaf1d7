/*
 * Loads a conversation's messages through the messaging agent and returns the request in a Result,
 * so that any error except coroutine cancellation comes back as a failure rather than being
 * thrown.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException

@Mockable
open class GetMessages(
    private val messagingAgent: MessagingAgent,
    private val updateConversationRequest: UpdateConversationRequest
) {

    suspend fun execute(request: ConversationRequest): Result<ConversationRequest> = try {
        val updatedRequest = updateConversationRequest.execute(request)
        messagingAgent.initialiseConversationMessages(updatedRequest)
        // The updater runs a second time on the already updated request after initialisation, and
        // callers receive that second result.
        Result.success(updateConversationRequest.execute(updatedRequest))
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped in a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
