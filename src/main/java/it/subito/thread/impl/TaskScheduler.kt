package it.subito.thread.impl

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TaskScheduler<T>(scheduledExecutorService: ScheduledExecutorService) {

    private val executor: ScheduledExecutorService = scheduledExecutorService
    private val futures: MutableMap<T, ScheduledFuture<*>> = mutableMapOf()

    fun cancel(key: T) {
        // The entry stays in the map after cancelling.
        futures[key]?.cancel(true)
    }

    // The delay is always 3000 of the given time unit.
    fun schedule(key: T, timeUnit: TimeUnit, task: Runnable) {
        // A repeated key cancels the earlier future before replacing it.
        futures[key]?.cancel(false)
        futures[key] = executor.schedule(task, 3000, timeUnit)
    }
}
