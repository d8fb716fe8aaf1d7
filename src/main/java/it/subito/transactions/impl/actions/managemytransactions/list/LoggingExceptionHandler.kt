/*
 * Coroutine exception handler that writes each uncaught exception it is given to the error log,
 * registered under whatever context key its creator passes.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logs

class LoggingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logs.forest.error(exception)
    }
}
