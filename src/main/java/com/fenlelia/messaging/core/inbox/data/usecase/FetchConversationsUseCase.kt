/*
 * Picks one of three ways to load inbox conversations and wraps the outcome in a Result: a fresh
 * list, the first list, or a further page after a given conversation. Paged loads go through
 * GetMoreConversationList. Its succeeded hook runs on any successful result, including false, and
 * its failed hook runs on any failure.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.utils.defaultHttpErrorMapper
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class FetchConversationsUseCase(
    private val getMoreConversationList: GetMoreConversationList,
    private val inboxAgent: InboxAgent
) {
    suspend fun execute(
        isNew: Boolean = false,
        model: ConversationModel? = null
    ): Result<Boolean> = when {
        // isNew is checked first, so it wins even when a model is also passed.
        isNew -> runCatching {
            inboxAgent.newConversationList()
        }.mapFailure()

        // With no model there is no page position, so the list is initialised instead.
        model == null -> runCatching {
            inboxAgent.initialiseConversationList()
        }.mapFailure()

        // No call is made here, and the result is success(false).
        model.shouldLoadMoreConversations.not() -> Result.success(false)
        else -> runCatching {
            getMoreConversationList.execute(model)
        }.mapFailure()
            .onSuccess { getMoreConversationList.succeeded(model) }
            .onFailure { getMoreConversationList.failed(model) }
    }

    // Cancellation is rethrown; HTTP errors are mapped to the messaging error types.
    private fun <R> Result<R>.mapFailure(): Result<R> {
        val throwable = exceptionOrNull() ?: return this
        // runCatching also catches CancellationException, so it is thrown again here to let
        // coroutine cancellation continue instead of being reported as an ordinary failure.
        if (throwable is CancellationException) throw throwable
        return Result.failure(
            when (throwable) {
                is HttpException -> defaultHttpErrorMapper(throwable.code())
                else -> throwable
            }
        )
    }
}
