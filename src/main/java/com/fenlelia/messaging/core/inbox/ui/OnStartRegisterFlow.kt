/*
 * Narrows an untyped upstream flow to its RtmNewInMessage values by wrapping each collector in
 * OnStartRegisterCollector.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartRegisterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(
            OnStartRegisterCollector(collector)
        )
    }
}
