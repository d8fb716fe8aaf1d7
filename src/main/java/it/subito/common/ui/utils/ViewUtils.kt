package it.subito.common.ui.utils

import android.widget.TextView
import it.subito.common.ui.widget.CactusButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * With the conflated buffer, clicks at 0, 50 and 120 ms give one emission at 0, then one for the
 * 120 ms click at about 200 ms.
 */
internal fun TextView.debouncedClicksOnView(): Flow<Any?> {
    val debouncetime = 200L

    val flow = callbackFlow<Any?> {
        // Replaces any click listener already on the view, and awaitClose clears it. Only one
        // collector works at a time.
        setOnClickListener { trySend(Unit) }
        awaitClose { setOnClickListener(null) }
    }.buffer(Channel.CONFLATED)
    return flow.debounce(debouncetime)
}

internal fun CactusButton.throttleFirstClicksOnView(): Flow<Any?> {
    val period = 1000L

    val flow = callbackFlow<Any?> {
        setOnClickListener { trySend(Unit) }
        awaitClose { setOnClickListener(null) }
    }
    return flow.throttleFirst(period)
}

// Emits each value, then waits for the given time before taking the next one
private fun <T> Flow<T>.debounce(delayMillis: Long): Flow<T> = flow {
    collect(DebounceCollector(this, delayMillis))
}

// Lets a value through only when the period has passed since the last one let through
private fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> = flow {
    // Created inside flow, so each collector has its own window.
    val lastTime = Ref.LongRef()
    collect(ThrottleFirstCollector(lastTime, periodMillis, this))
}
