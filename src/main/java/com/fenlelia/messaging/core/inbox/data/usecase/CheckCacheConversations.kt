/*
 * Asks the inbox repository to check its cache for one of the current user's conversations,
 * returning the Boolean answer, or any error other than cancellation, as a Result.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.inbox.data.InboxRepository

import java.util.concurrent.CancellationException

class CheckCacheConversations(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase
) {
    suspend fun execute(conversationId: String): Result<Boolean> =
        try {
            // The user id lookup sits inside the try, so a failure there also comes back as a
            // failed result.
            Result.success(inboxRepository.checkCacheConversation(getUserIdUseCase(), conversationId))
        } catch (e: Throwable) {
            // Cancellation must propagate; every other error becomes a failed result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
}
