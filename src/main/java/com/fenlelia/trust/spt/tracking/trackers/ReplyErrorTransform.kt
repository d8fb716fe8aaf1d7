/*
 * Builds the view event for an error raised while reporting a feedback reply, writing onto the
 * base event JSON and returning it. Schema, name and type are fixed strings, and this transform
 * sets no intent. It adds an error object whose id carries the event code, then an origin.
 */
package com.fenlelia.trust.spt.tracking.trackers

import report.FeedbackReplyReportErrorEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class ReplyErrorTransform(private val event: FeedbackReplyReportErrorEvent) : Transform {

    override fun apply(
        baseEvent: JsonObject,
        environment: PulseEnvironment
    ) = baseEvent.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/engagement-event.json/270.json#"
        )
        EventJson.setName(it, "Text feedback-reply report error view")
        EventJson.setType(it, "View")

        // The error id joins the report screen id and the error code with a colon. ReportSendLambda
        // receives the event to configure the object.
        EventJson.addOptionalObject(
            it,
            EventJson.sdrn(
                environment,
                "error",
                "trust_feedback_listing_report_feedback_reply_error:${event.code}"
            ),
            "Error",
            configure = ReportSendLambda(
                event
            )
        )
        // The origin id is a literal string that does not depend on the event. SendReportTransform
        // uses the same origin id. For an error code C, the error id above is built from
        // "trust_feedback_listing_report_feedback_reply_error:C".
        EventJson.addOrigin(
            it,
            EventJson.sdrn(
                environment,
                "origin",
                "trust_feedback_listing_report_feedback_reply:null"
            )
        )
    }
}
