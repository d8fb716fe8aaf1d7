/*
 * Logs each exception that reaches it as an uncaught coroutine failure and does not rethrow it; it
 * is keyed as the CoroutineExceptionHandler so launch can use it.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logs

class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logs.forest.logError(exception)
    }
}
