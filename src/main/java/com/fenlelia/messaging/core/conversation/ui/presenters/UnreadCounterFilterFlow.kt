/*
 * Filters a Long flow through UnreadCounterFilterCollector; for the values 0, 3, -1, 1, collectors
 * receive 3 and 1.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadCounterFilterFlow(val `$this_filter`: Flow<Long>) : Flow<Long> {
    public override suspend fun collect(collector: FlowCollector<Long>) {
        `$this_filter`.collect(UnreadCounterFilterCollector(collector))
    }
}
