/*
 * Deletes one conversation alert for the current user and reports the repository's Boolean
 * outcome, or any error, as a Result instead of throwing.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationAlertRepository
import java.util.concurrent.CancellationException

class DeleteConversationAlert(
    private val conversationAlertRepository: ConversationAlertRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend operator fun invoke(alertId: String, conversationId: String): Result<Boolean> {
        return try {
            // The user id is resolved inside the try, so if its lookup fails the repository is
            // never called and that error becomes Result.failure.
            val userId = getUserIdUseCase.invoke()
            Result.success(conversationAlertRepository.deleteAlert(userId, alertId, conversationId))
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped in a failure
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }
}
