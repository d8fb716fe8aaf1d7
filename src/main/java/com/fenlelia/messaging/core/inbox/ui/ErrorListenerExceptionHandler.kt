/*
 * Forwards each uncaught exception from a coroutine whose context holds this handler to the view
 * model's errorListener; it is keyed as the standard CoroutineExceptionHandler element.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ErrorListenerExceptionHandler(private val viewModel: InboxViewModel) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.errorListener.onError(exception)
    }
}
