/*
 * Throttles a block. While the launched job is still running its block or the delay that follows,
 * further schedule calls are dropped.
 */
package it.subito.thread.impl

import it.subito.thread.api.Scheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottlerImpl : Scheduler {

    private var job: Job? = null

    override fun CoroutineScope.schedule(delayMillis: Long, block: suspend () -> Unit) {
        if (job == null || job?.isCompleted == true) {
            job = launch {
                block()
                delay(delayMillis)
                job = null
            }
        }
    }
}
