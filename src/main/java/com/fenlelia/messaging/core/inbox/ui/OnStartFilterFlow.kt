/*
 * Wraps a Long flow so that collectors receive only positive values, filtered through
 * OnStartFilterCollector on each collection.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartFilterFlow(
    private val upstream: Flow<Long>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(
            OnStartFilterCollector(collector)
        )
    }
}
