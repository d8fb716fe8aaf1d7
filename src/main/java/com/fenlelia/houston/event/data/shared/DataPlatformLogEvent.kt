package com.fenlelia.houston.event.data.shared

import network.BaseEvent

internal class DataPlatformLogEvent(
    private val pulseEventBody: String,
    endpointUrl: String,
    baseEvent: BaseEvent
) : BaseEvent(
    BaseEvent.HttpMethod.POST,
    endpointUrl,
    baseEvent.requestParams,
    baseEvent.eventBatch
) {
    /**
     * Sends the prebuilt body; only the params and batch come from baseEvent.
     */
    override fun getBody(): String = pulseEventBody
}
