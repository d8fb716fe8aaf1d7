/*
 * Exposes a process-wide StateFlow, built on first access, that is true while the app process
 * lifecycle is at least STARTED, seeded from its current state.
 */
package com.fenlelia.messaging.core.rtm.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

val isAppInForegroundFlow: StateFlow<Boolean> by
    lazy {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle

        val mutableStateFlow =
            MutableStateFlow(
                lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
            )

        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                mutableStateFlow.value = event.targetState.isAtLeast(Lifecycle.State.STARTED)
            },
        )

        mutableStateFlow.asStateFlow()
    }
