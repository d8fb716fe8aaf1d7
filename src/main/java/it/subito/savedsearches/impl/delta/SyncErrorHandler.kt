/*
 * Handles a flow error by logging it, without emitting to the collector.
 */
package it.subito.savedsearches.impl.delta

import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logs

class SyncErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        Logs.forest.error(e)
    }
}
