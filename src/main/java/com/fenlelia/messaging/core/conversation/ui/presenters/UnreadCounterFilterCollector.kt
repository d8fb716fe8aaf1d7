/*
 * Used by UnreadCounterFilterFlow: each value is read as a Long and forwarded only if it is above
 * zero.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.flow.FlowCollector

// Passes on only positive counter values.
internal class UnreadCounterFilterCollector<T>(val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    public override suspend fun emit(value: T) {
        if ((value as Number).toLong() > 0L) downstream.emit(value)
    }
}
