package com.fenlelia.trust.concurrency

import java.util.concurrent.Executor

/**
 * Wrapper around [ConcurrencyExecutors] to expose it as [Executor]
 */
internal class BackgroundExecutor : Executor {
    override fun execute(command: Runnable) {
        // Delegates to the one shared pool, so every instance runs on the same threads.
        ConcurrencyExecutors.execute(command)
    }
}
