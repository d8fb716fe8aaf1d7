/*
 * Two flow helpers: one ties a SavedStateHandle key to a MutableStateFlow kept in sync both ways
 * within a scope, the other passes a value only when the window has elapsed since the last value
 * it passed.
 */
package com.fenlelia.messaging.core.common.utils

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal fun <T> SavedStateHandle.getStateFlow(scope: CoroutineScope, key: String, initialValue: T): MutableStateFlow<T> {
    val handleStateFlow: StateFlow<T> = getStateFlow(key, initialValue)
    val mainStateFlow: MutableStateFlow<T> = MutableStateFlow(handleStateFlow.value)
    handleStateFlow.onEach {
        mainStateFlow.value = it
    }.launchIn(scope)
    // Writes back on the main dispatcher; a value echoed from the handle is set again, but the
    // handle's StateFlow ignores the equal value, so no loop forms.
    mainStateFlow.onEach {
        withContext(Dispatchers.Main.immediate) {
            set(key, it)
        }
    }.launchIn(scope)

    return mainStateFlow
}

// We throttle the stream of any type of flow by the window time of ms passed
internal fun <T> Flow<T>.throttle(windowTimeInMillis: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    collect { value: T ->
        val currentTime = System.currentTimeMillis()
        // With a 500 ms window, values at t, t+300 and t+600 let through the first and third;
        // dropped values never move the window.
        if (currentTime - lastEmissionTime > windowTimeInMillis) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}
