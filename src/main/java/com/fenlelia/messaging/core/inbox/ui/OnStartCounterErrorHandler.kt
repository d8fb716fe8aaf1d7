/*
 * Logs a fixed verbose counter-error message through Timber, tagged for the next call.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Long>.logCounterError(
    error: Throwable
) {
    Timber.tag("MESSAGING_TAG")
    Timber.v("Error getting counter")
}
