/*
 * Writes a Pulse view event for a failed feedback report onto the input JSON: schema, name, type
 * View, one Error object and an origin. The object's extra fields come from
 * ErrorViewSendReportLambda, and the mutated input is returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportErrorEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addObject
import pulse.event.addOrigin
import pulse.event.createSdrn
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class ErrorViewTransform(private val event: FeedbackReportErrorEvent) : Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/engagement-event.json/270.json#")
            setName("Text feedback report error view")
            setType("View")
            // The error id appends the event's feedbackKey to a fixed prefix, so a feedbackKey of
            // "42" yields "trust_feedback_listing_report_feedback_error:42" before createSdrn.
            addObject(
                id = environment.createSdrn(
                    "error", "trust_feedback_listing_report_feedback_error:" + event.feedbackKey
                ),
                type = "Error",
                lambda = ErrorViewSendReportLambda(event)
            )
            // The origin is a fixed literal and is not derived from the event.
            addOrigin(environment.createSdrn("origin", "trust_feedback_listing_report_feedback:null"))
        }
        return input
    }
}
