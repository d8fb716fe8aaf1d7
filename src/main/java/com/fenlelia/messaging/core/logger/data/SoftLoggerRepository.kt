/*
 * Sends log entries to a data source asynchronously: log launches a coroutine in the given scope
 * (Dispatchers.IO by default) and returns without waiting for delivery.
 */
package com.fenlelia.messaging.core.logger.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SoftLoggerRepository(
    private val softLoggerDataSource: SoftLoggerDataSource,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    fun log(
        level: String,
        message: String,
        metadata: Map<String, String>,
    ) {
        scope.launch {
            try {
                softLoggerDataSource.log(
                    level,
                    message,
                    metadata,
                )
            } catch (e: Throwable) {
                // A failed send is reported through Timber and then dropped; it is not retried.
                Timber.e(e, "Error while sending log")
            }
        }
    }
}
