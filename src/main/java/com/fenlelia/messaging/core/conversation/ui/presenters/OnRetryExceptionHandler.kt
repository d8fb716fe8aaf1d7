/*
 * Coroutine exception handler that only logs uncaught failures through Timber. Because it is keyed
 * on CoroutineExceptionHandler.Key, it can be added to a coroutine context.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class OnRetryExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {

    override fun handleException(arg: CoroutineContext, error: Throwable) {
        // Timber applies this tag to the next log call only, which is the e() below.
        Timber.tag("MESSAGING_TAG")
        Timber.e(error)
    }
}
