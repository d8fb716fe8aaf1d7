package com.fenlelia.houston.event

import com.optimizely.ab.event.LogEvent

/**
 * Class grouping a custom Pulse Event body and the endpoint to send it.
 */
class DataPlatformLogEvent(
    val pulseEventBody: String,
    endpointUrl: String,
    private val baseEvent: LogEvent,
) : LogEvent(
    LogEvent.RequestMethod.POST,
    endpointUrl,
    baseEvent.requestParams,
    baseEvent.eventBatch,
) {
    /**
     * Sends the Pulse body in place of the inherited body, while request params and batch still
     * come from baseEvent.
     */
    override fun getBody() = pulseEventBody
}
