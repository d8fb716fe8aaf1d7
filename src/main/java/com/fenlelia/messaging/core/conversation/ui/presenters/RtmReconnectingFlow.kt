/*
 * A cold flow that narrows an upstream flow to reconnecting messages; each collect starts its own
 * upstream collection through RtmReconnectingCollector.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtmReconnectingFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RtmReconnectingCollector(collector))
    }
}
