/*
 * Turns any uncaught exception from a coroutine launched with this handler into an error state on
 * the widget's model, and clears the loading flag so the spinner stops.
 */
package it.subito.home.impl.widgets.lastsearch

import app.mvi.viewState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    private val impl: LastSearchModelImpl,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        impl.viewState = impl.viewState.copy(
            isError = true,
            isLoading = false,
        )
    }
}
