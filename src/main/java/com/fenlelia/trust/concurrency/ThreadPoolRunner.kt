/*
 * Runs submitted tasks on a fixed pool of two threads, so at most two run at once and the rest
 * wait.
 */
package com.fenlelia.trust.concurrency

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ThreadPoolRunner {

    private val mainThreadHandler: Handler by lazy {
        val looper = Looper.getMainLooper()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Handler.createAsync(looper)
            else -> Handler(looper)
        }
    }

    /**
     * Executors.newFixedThreadPool uses an unbounded queue, so extra tasks wait instead of being
     * rejected.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(2)

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
