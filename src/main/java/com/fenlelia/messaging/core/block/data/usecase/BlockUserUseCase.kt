/*
 * Blocks or unblocks a partner for the current user and returns a Result instead of throwing. It
 * tracks a start event, then a success or failure event, around the repository call. The block
 * flag picks both the event type and the wrapper exception used on failure.
 */
package com.fenlelia.messaging.core.block.data.usecase

import com.fenlelia.messaging.core.block.data.BlockRepository
import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.BlockUserEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.tracking.events.UnblockUserEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import java.util.concurrent.CancellationException

class BlockUserUseCase(
    private val blockRepository: BlockRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val tracker: TrackerManager
) {

    /**
     * Login and integration exceptions pass through unchanged so callers can react to them, and
     * every other error is wrapped by operation. For example, a ProtocolException during an
     * unblock becomes UnblockUserException.
     */
    private fun mapError(error: Throwable, block: Boolean) = when (error) {
        is LoginRequiredException, is IntegrationOnGoingException -> error
        else -> if (block) BlockUserException(error) else UnblockUserException(error)
    }

    /**
     * The caller's function receives a builder already preset with status and partnerId and can
     * add fields before build. It runs once for each tracked event.
     */
    private fun trackEvent(
        block: Boolean,
        partnerId: String,
        function: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder,
        status: Int
    ) {
        if (block) {
            tracker.trackEvent(
                function(
                    BlockUserEvent.Builder()
                        .status(status)
                        .partnerId(partnerId)
                ).build()
            )
        } else {
            tracker.trackEvent(
                function(
                    UnblockUserEvent.Builder()
                        .status(status)
                        .partnerId(partnerId)
                ).build()
            )
        }
    }

    suspend fun execute(
        partnerId: String?,
        block: Boolean,
        trackEvent: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder
    ): Result<Unit> {
        // A null partner is a success that tracks nothing.
        if (partnerId == null) return Result.success(Unit)

        // Tracking statuses: 5 when starting, 6 on success, 7 on failure
        trackEvent(block, partnerId, trackEvent, 5)

        val result: Result<Unit> = try {
            blockRepository.blockUser(getUserIdUseCase(), partnerId, block)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than kept in the Result, so coroutine cancellation
            // still propagates.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // A Kotlin Result is either a success or holds an exception, so exactly one of status 6 or
        // 7 is tracked.
        return result
            .mapError { mapError(it, block) }
            .also { if (it.isSuccess) trackEvent(block, partnerId, trackEvent, 6) }
            .also { if (it.exceptionOrNull() != null) trackEvent(block, partnerId, trackEvent, 7) }
    }
}
