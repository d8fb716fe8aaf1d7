/*
 * Turns any uncaught failure of a coroutine it is attached to into the model's generic error side
 * effect. The exception itself is never inspected.
 */
package it.subito.fenlato.impl.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class FenlaToExceptionHandler(
    private val impl: FenlaToModelImpl
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val action = impl.errorSideEffect
        impl.emitSideEffect(action)
    }
}
