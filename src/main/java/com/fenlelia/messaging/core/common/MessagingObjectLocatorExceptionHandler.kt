/*
 * A coroutine exception handler that looks up the locator's error listener at each uncaught
 * exception and forwards the exception to it, without using the coroutine context.
 */
package com.fenlelia.messaging.core.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * An [CoroutineExceptionHandler] that delegates the handling to the [MessagingObjectLocator.provideErrorListener].
 */
internal class MessagingObjectLocatorExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val locator: MessagingObjectLocator
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        locator.provideErrorListener().onError(exception)
    }
}
