/*
 * Passes only values above zero downstream; each value must be a Long, since the cast fails
 * otherwise.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.FlowCollector

internal class OnStartFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value as Long > 0) {
            downstream.emit(value)
        }
    }
}
