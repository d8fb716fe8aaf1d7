/*
 * Builds a list-diff config whose background diffing runs on the shared two-thread pool.
 */
package com.fenlelia.trust.concurrency

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

internal fun <T> DiffUtil.ItemCallback<T>.createAsyncConfig(): AsyncDifferConfig<T> {
    return AsyncDifferConfig.Builder(this)
        .setBackgroundThreadExecutor(ConcurrencyExecutors.executor)
        .build()
}
