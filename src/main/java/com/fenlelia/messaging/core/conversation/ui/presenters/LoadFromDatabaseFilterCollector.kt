package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that carry a diff result.
internal class LoadFromDatabaseFilterCollector<T>(val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    public override suspend fun emit(value: T) {
        // The cast assumes every value is UpdatedValues; any other type throws ClassCastException.
        if ((value as UpdatedValues<*>).hasDiffResult) downstream.emit(value)
    }
}
