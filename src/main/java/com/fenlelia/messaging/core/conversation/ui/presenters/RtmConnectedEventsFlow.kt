/*
 * Narrows an upstream flow of arbitrary objects to RtmConnectedInMessage values by collecting it
 * through a new RtmConnectedEventsCollector for each downstream collector.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The element type stays Any, so collectors must still cast.
 */
internal class RtmConnectedEventsFlow(`$this_filterIsInstance`: Flow<Any>) : Flow<Any> {
    val `$this_filterIsInstance`: Flow<Any>

    override suspend fun collect(collector: FlowCollector<Any>) {
        `$this_filterIsInstance`.collect(RtmConnectedEventsCollector<Any>(collector))
    }

    init {
        this.`$this_filterIsInstance` = `$this_filterIsInstance`
    }
}
