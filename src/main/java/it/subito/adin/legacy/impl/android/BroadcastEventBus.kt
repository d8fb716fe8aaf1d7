/*
 * Publishes AdEvents to eventFlow collectors by launching each emit on the main dispatcher under a
 * replaceable job. After cancel, later posts do not run until renewJob installs a fresh job.
 */
package it.subito.adin.legacy.impl.android

import app.ad.events.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BroadcastEventBus : CoroutineScope {

    private val events: MutableSharedFlow<AdEvent> = MutableSharedFlow()
    val eventFlow = events.asSharedFlow()

    /**
     * The job is read on every launch, so a job swapped in by renewJob applies to later posts.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private var job: Job = Job()

    fun cancel() {
        job.cancel()
    }
    
    fun renewJob() {
        job = Job()
    }

    /**
     * The flow has no replay and no buffer. Emit suspends until every current collector takes the
     * event, and an event posted while nothing collects is lost.
     */
    fun postEvent(event: AdEvent) {
        launch {
            events.emit(event)
        }
    }
}
