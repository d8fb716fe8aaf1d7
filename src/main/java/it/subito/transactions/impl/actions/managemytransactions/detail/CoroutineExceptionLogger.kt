/*
 * Coroutine context element that also acts as a coroutine exception handler: any uncaught
 * exception that reaches it is only logged through Logs.logError.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.logging.Logs
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logs.logError(exception)
    }
}
