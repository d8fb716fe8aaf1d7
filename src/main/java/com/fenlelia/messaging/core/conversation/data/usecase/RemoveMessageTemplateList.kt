/*
 * Removes a conversation's message template list through the update DAO, but only when the
 * constructor flag isActiveMessageTemplate is true, and returns the DAO's boolean inside a Result.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException

class RemoveMessageTemplateList internal constructor(
    private val updateConversationDAO: UpdateConversationDAO,
    private val isActiveMessageTemplate: Boolean
) {
    suspend fun execute(request: ConversationRequest): Result<Boolean> = try {
        Result.success(
            if (!isActiveMessageTemplate) {
                false
            } else {
                updateConversationDAO.removeMessageTemplateList(request)
            }
        )
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped in a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
