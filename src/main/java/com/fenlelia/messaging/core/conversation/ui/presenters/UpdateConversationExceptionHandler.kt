/*
 * Routes uncaught coroutine exceptions to ConversationPresenter.onErrorLoadingConversations once
 * this handler is added to a coroutine context.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Keyed by CoroutineExceptionHandler, so adding it to a context replaces any other exception
 * handler already there.
 */
class UpdateConversationExceptionHandler(
    private val presenter: ConversationPresenter
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is handed to the presenter and not rethrown here.
        presenter.onErrorLoadingConversations(exception)
    }
}
