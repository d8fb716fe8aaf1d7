/*
 * Single entry point for background work, and the thread pool is created lazily on the first
 * execute.
 */
package com.fenlelia.trust.concurrency

internal object ConcurrencyExecutors {
    private val defaultExecutor = BackgroundExecutor()
    private val pool = lazy { ThreadPoolRunner() }
    val executor: BackgroundExecutor get() = defaultExecutor
    fun execute(runnable: Runnable) {
        pool.value.execute(runnable)
    }
}
