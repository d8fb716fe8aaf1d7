@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

/**
 * Runs [block] with [receiver] in the current thread until its first suspension point and completes [completion]
 * with its result.
 *
 * Returns [COROUTINE_SUSPENDED] when the block suspends or [completion] still waits for its children,
 * otherwise the unboxed final state. Throws the cause when the final state is exceptional.
 */
fun <T> startUndispatched(
    completion: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<*>?,
    block: suspend ScopeCoroutine<*>?.() -> T,
): Any? {
    // A throw before the first suspension becomes a CompletedExceptionally state, so it follows
    // the same completion path as a normal result.
    val newValue = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }

    // The block will complete the completion itself when it resumes.
    if (newValue === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    // While children are still running, completion is not final and the caller sees a suspension.
    val state = completion.makeCompletingOnce(newValue)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED

    // An exceptional final state is rethrown to the caller rather than returned.
    if (state is CompletedExceptionally) throw state.cause

    return state.unboxState()
}
