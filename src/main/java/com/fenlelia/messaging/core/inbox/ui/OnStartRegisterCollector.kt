/*
 * Forwards only RtmNewInMessage values to the downstream collector and silently drops every other
 * emitted value.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartRegisterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is RtmNewInMessage) {
            downstream.emit(value)
        }
    }
}
