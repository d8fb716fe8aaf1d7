/*
 * Filter stage: each value that is an RtmNewInMessage is forwarded downstream, and any other value
 * is dropped without error. RtmNewMessagesEventsFlow creates a new one for each collection.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RTM new message events.
internal class RtmNewMessagesEventsCollector<T>(downstream: FlowCollector<T>) :
    FlowCollector<T> {
    val downstream: FlowCollector<T>

    override suspend fun emit(value: T) {
        if (value is RtmNewInMessage) {
            downstream.emit(value)
        }
    }

    init {
        this.downstream = downstream
    }
}
