/*
 * Deletes a list of conversations for the current user one at a time and returns how many
 * succeeded; every repository call in a run carries the same random batch id. Tracking follows a
 * fixed order: first a status 5 event and one bulk event for the whole list, then one event per
 * conversation, with status 6 on success or 7 on failure.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.BulkDeleteConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.DeleteConversationEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.inbox.data.InboxRepository

import java.util.UUID
import java.util.concurrent.CancellationException

class DeleteBulkConversationsUseCase(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val tracker: TrackerManager
) {
    /**
     * Sends one event for the whole batch, carrying its id, every conversation id and their count,
     * always with status 6.
     */
    private fun trackBulkDeleteConversationEvent(
        batchId: String,
        conversationIds: List<String>,
        isSellerAccount: Boolean,
        visibilityLevelFilter: Int
    ) {
        tracker.trackEvent(
            BulkDeleteConversationEvent(
                from = visibilityLevelFilter,
                status = 6,
                bulkRequestId = batchId,
                conversationListIds = conversationIds,
                numberOfConversations = conversationIds.size
            )
        )
    }

    /**
     * An empty list still sends both opening events, never calls the repository and returns 0.
     */
    suspend fun execute(
        conversationIds: List<String>,
        isSellerAccount: Boolean,
        visibilityLevelFilter: Int
    ): Int {
        val batchId = UUID.randomUUID().toString()

        tracker.trackEvent(
            DeleteConversationEvent(
                from = visibilityLevelFilter,
                status = 5
            )
        )

        trackBulkDeleteConversationEvent(
            batchId = batchId,
            conversationIds = conversationIds,
            isSellerAccount = isSellerAccount,
            visibilityLevelFilter = visibilityLevelFilter
        )

        // Runs in list order. A failed deletion is kept as a failed Result, so later ids are still
        // attempted; only cancellation ends the loop early.
        val results = conversationIds.map { conversationId ->
            val deleteResult: Result<Unit> = try {
                val deleteConversationDto = inboxRepository.deleteConversation(
                    userId = getUserIdUseCase(),
                    conversationRequest = ConversationRequest(conversationId = conversationId),
                    batchId = batchId
                )
                // A reply not marked successful becomes ServerException and takes the same failure
                // path as a thrown error.
                if (!deleteConversationDto.isSuccess) throw ServerException()
                Result.success(Unit)
            } catch (e: Throwable) {
                // Cancellation must propagate; every other error becomes a failed result
                if (e is CancellationException) throw e
                Result.failure(e)
            }
            deleteResult
                .mapError {
                    // Only ServerException is wrapped in DeleteConversationException; other errors
                    // pass through unchanged.
                    when (it) {
                        is ServerException -> DeleteConversationException(it)
                        else -> it
                    }
                }
                .onSuccess {
                    tracker.trackEvent(
                        DeleteConversationEvent(
                            from = visibilityLevelFilter,
                            conversationId = conversationId,
                            status = 6
                        )
                    )
                }
                .onFailure {
                    tracker.trackEvent(
                        DeleteConversationEvent(
                            from = visibilityLevelFilter,
                            conversationId = conversationId,
                            status = 7
                        )
                    )
                }
        }
        // With ids a, b and c where only b fails, the results are success, failure and success,
        // and this returns 2.
        return results.count { it.isSuccess }
    }
}
