/*
 * Rebuilds an Optimizely LogEvent as a POST to a new endpoint, keeping its request params and
 * event batch.
 */
package com.fenlelia.houston.event.data.shared

import com.optimizely.ab.event.LogEvent as BaseEvent

internal class DataPlatformLogEvent(
    private val pulseEventBody: String,
    endpointUrl: String,
    baseEvent: BaseEvent
) : BaseEvent(
    BaseEvent.RequestMethod.POST,
    endpointUrl,
    baseEvent.requestParams,
    baseEvent.eventBatch
) {
    /**
     * Overriding getBody sends the given pulse string rather than the body the base class would
     * build from the batch.
     */
    override fun getBody(): String = pulseEventBody
}
