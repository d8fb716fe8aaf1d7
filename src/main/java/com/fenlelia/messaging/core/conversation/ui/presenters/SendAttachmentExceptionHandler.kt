/*
 * Coroutine exception handler that shows uncaught errors to the user by passing them to the
 * presenter's errorResolver, together with the presenter's ui.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class SendAttachmentExceptionHandler(private val presenter: ConversationPresenter) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(arg: CoroutineContext, error: Throwable) {
        // presenter.ui is read when the failure happens, not when the handler is created.
        presenter.errorResolver.displayError(error, presenter.ui)
    }
}
