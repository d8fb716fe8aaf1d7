/*
 * Resolves the user id, then lets the repository check the cached conversations against the
 * server; any failure, including one from getUserIdUseCase, becomes a failed Result.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.CancellationException

/** Asks the server which stored conversations were deleted meanwhile, and drops them. */
class SyncDeletedConversationsUseCase(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend fun execute(): Result<Unit> = try {
        Result.success(inboxRepository.checkCacheConversations(getUserIdUseCase()))
    } catch (e: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops rather than reporting a
        // failure.
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
