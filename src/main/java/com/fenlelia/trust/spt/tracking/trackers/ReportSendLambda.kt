/*
 * Records the SendReportErrorEvent as the error cause on the object JSON through setErrorCause,
 * using the "Send report" label.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.SendReportErrorEvent
import com.google.gson.JsonObject
import pulse.event.setErrorCause

internal class ReportSendLambda(private val e: SendReportErrorEvent) : (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {
        data.setErrorCause("Send report", e)
    }
}
