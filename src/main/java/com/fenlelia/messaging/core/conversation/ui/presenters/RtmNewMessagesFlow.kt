package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect starts its own upstream collection through RtmNewMessagesEventsCollector.
 */
class RtmNewMessagesFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RtmNewMessagesEventsCollector(collector))
    }
}
