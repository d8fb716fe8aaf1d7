package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/**
 * Logs at verbose level and emits nothing, so collectors get no count after this.
 */
internal suspend fun FlowCollector<Long>.logCounterError(
    error: Throwable
) {
    Logger.tag("MESSAGING_TAG")
    Logger.v("Error getting counter")
}
