/*
 * Fetches messages older than a given message for one conversation and wraps the agent's Boolean
 * answer in a Result. The conversation id comes from the request, or else from the stored
 * conversation's server id. When neither gives an id, the result is success(false) and no remote
 * call is made.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Mockable
class GetPreviousMessages(
    private val conversationRepository: ConversationRepository,
    private val messagingAgent: MessagingAgent,
    private val scope: CoroutineScope,
) {
    /**
     * Held across both the lookup and the remote call, so concurrent execute calls on one instance
     * run one after another.
     */
    private val mutex = Mutex()
    suspend fun execute(
        messageId: Long,
        request: ConversationRequest,
    ): Result<Boolean> =
        scope.async {
            mutex.withLock {
                val conversationId = request.conversationId
                    ?: conversationRepository.getConversationFromDatabase(request)
                        .first()?.conversationServerId

                if (conversationId == null) {
                    return@withLock Result.success(false)
                }

                // Only the remote call is turned into a failure result; cancellation is rethrown
                try {
                    Result.success(
                        messagingAgent.getPreviousMessages(
                            conversationId = conversationId,
                            messageId = messageId,
                        ),
                    )
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Result.failure(e)
                }
            }
        }.await()
}
