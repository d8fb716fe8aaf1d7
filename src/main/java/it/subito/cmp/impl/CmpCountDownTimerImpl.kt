/*
 * Runs one delayed action at a time. Scheduling cancels any pending job, waits 15 seconds and then
 * invokes the action on the main dispatcher, while stop cancels the pending job.
 */
package it.subito.cmp.impl

import app.consent.Scheduler
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CmpCountDownTimerImpl(
    val coroutineContextProvider: DispatcherProvider
) : Scheduler, CoroutineScope {

    private var job: Job? = null
    /**
     * Parent of every scheduled job; stop cancels only the current child, so this job stays active
     * for later schedules.
     */
    private val parentJob: CompletableJob = Job()

    override fun schedule(jobAction: Function0<*>) {
        stop()
        job = launch {
            delay(15000L)
            withContext(coroutineContextProvider.mainDispatcher) {
                jobAction()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope + parentJob

    override fun stop() {
        job?.cancel()
    }
}
