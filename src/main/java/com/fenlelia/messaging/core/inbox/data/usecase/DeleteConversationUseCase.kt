/*
 * Deletes one conversation through the inbox repository and tracks a started event followed by a
 * succeeded or failed one. A thrown error and an unsuccessful outcome returned by the repository
 * both become a failed Result, which is returned to the caller rather than thrown. The caller's
 * lambda shapes every tracked event.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.DeleteConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import java.util.concurrent.CancellationException

class DeleteConversationUseCase(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val tracker: TrackerManager,
) {

    /**
     * Sets the status, partner id and conversation id first, then passes the builder to the
     * caller's lambda, so the lambda can add fields or overwrite these before the event is built
     * and sent.
     */
    private fun trackEvent(conversationRequest: ConversationRequest, event: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder, trackStatus: Int) {
        val baseEvent = DeleteConversationEvent.Builder()
            .status(trackStatus)
            .partnerId(conversationRequest.partnerId)
            .conversationId(conversationRequest.conversationId)
        tracker.trackEvent(event(baseEvent).build())
    }

    suspend fun execute(conversationRequest: ConversationRequest, event: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder): Result<Unit> {
        // 5 = started, 6 = succeeded, 7 = failed
        trackEvent(conversationRequest, event, trackStatus = 5)
        // Cancellation is rethrown so the calling coroutine stops instead of reporting a failure
        val result = try {
            // The user id is fetched on every call, so a throw from it lands in the same catch as
            // a repository error.
            Result.success(inboxRepository.deleteConversation(getUserIdUseCase(), conversationRequest, null))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        val response: Result<Unit> = with(result) {
            val exception = this.exceptionOrNull()
            if (exception != null) {
                Result.failure(exception)
            } else {
                // With no exception, getOrThrow cannot throw here. The repository's own returned
                // outcome decides, and an unsuccessful one becomes a DeleteConversationException.
                if (this.getOrThrow().isSuccess) {
                    Result.success(Unit)
                } else {
                    Result.failure(DeleteConversationException(Throwable()))
                }
            }
        }

        // A Result is either a success or a failure, so exactly one of the two closing events is
        // tracked.
        if (response.isSuccess) {
            trackEvent(conversationRequest, event, trackStatus = 6)
        }

        if (response.isFailure) {
            trackEvent(conversationRequest, event, trackStatus = 7)
        }

        return response
    }
}
