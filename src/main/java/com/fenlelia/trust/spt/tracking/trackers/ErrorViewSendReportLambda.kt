/*
 * Records the FeedbackReportErrorEvent as the error cause on the object JSON through
 * setErrorCause, using the "Send report" label.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportErrorEvent
import com.google.gson.JsonObject
import pulse.event.setErrorCause

internal class ErrorViewSendReportLambda(private val e: FeedbackReportErrorEvent) : (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {
        data.setErrorCause("Send report", e)
    }
}
