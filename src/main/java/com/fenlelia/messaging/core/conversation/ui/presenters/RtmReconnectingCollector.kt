/*
 * Acts as the filtering stage that RtmReconnectingFlow puts between an upstream flow and its
 * collector.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.rtm.model.`in`.RtmReconnectingMessage
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only reconnecting messages to the downstream collector. */
class RtmReconnectingCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values return at once and are dropped silently; matching values go downstream as
        // the same object, still typed as T.
        if (value is RtmReconnectingMessage) downstream.emit(value)
    }
}
