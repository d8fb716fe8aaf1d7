/*
 * Filter stage: each value that is an RtmConnectedInMessage is forwarded downstream, and any other
 * value is dropped without error. RtmConnectedEventsFlow creates a new one for each collection.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.rtm.model.`in`.RtmConnectedInMessage
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RTM connected events.
internal class RtmConnectedEventsCollector<T>(downstream: FlowCollector<T>) :
    FlowCollector<T> {
    val downstream: FlowCollector<T>

    override suspend fun emit(value: T) {
        if (value is RtmConnectedInMessage) {
            downstream.emit(value)
        }
    }

    init {
        this.downstream = downstream
    }
}
