package it.subito.thread.api

import kotlinx.coroutines.CoroutineScope

interface Scheduler {

    /**
     * Schedules the suspending block within the given coroutine scope; 200 ms unless another delay
     * is given.
     */
    fun CoroutineScope.schedule(delayMillis: Long = 200L, block: suspend () -> Unit)
}
