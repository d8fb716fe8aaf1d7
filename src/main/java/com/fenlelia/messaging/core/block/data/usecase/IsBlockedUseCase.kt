/*
 * Checks whether a user id is blocked for the id returned by getUserIdUseCase, and returns the
 * repository answer or its error wrapped in a Result.
 */
package com.fenlelia.messaging.core.block.data.usecase

import com.fenlelia.messaging.core.block.data.BlockRepository
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import java.util.concurrent.CancellationException

class IsBlockedUseCase(
    private val blockRepository: BlockRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {

    suspend fun execute(userId: String?): Result<Boolean> {
        return try {
            // A null id has nothing to check, so it counts as not blocked and the repository is
            // never called.
            userId ?: return Result.success(false)
            Result.success(blockRepository.isUserBlocked(getUserIdUseCase(), userId))
        } catch (e: Throwable) {
            // Cancellation must reach the caller instead of becoming a failed result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

}
