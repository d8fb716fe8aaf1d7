/*
 * Fetches a conversation header model from an optional provider, turning any failure except
 * cancellation into a null result.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import java.util.concurrent.CancellationException

class GetConversationHeaderUseCase(
    private val conversationHeaderProvider: ConversationHeaderProvider?,
) {
    suspend fun execute(
        conversationItem: ConversationItem?,
        yourselfId: String?,
        otherId: String?,
    ): ConversationHeaderModel? =
        try {
            // With no provider, the result is null and no call is made, so callers cannot tell a
            // missing provider from a failed one.
            conversationHeaderProvider?.provideConversationHeaderModel(
                conversationItem,
                yourselfId,
                otherId,
            )
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still stops instead of reporting a null header.
            throw e
        } catch (throwable: Throwable) {
            null
        }
}
