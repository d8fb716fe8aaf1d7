/*
 * Writes a Pulse view event for the feedback-reply report form onto the input JSON, with the same
 * structure as FeedbackFormViewTransform. Only the name, the form id and the origin use the reply
 * variants, and the mutated input is returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReplyReportViewEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addObject
import pulse.event.addOrigin
import pulse.event.createSdrn
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class FeedbackReplyFormViewTransform(private val event: FeedbackReplyReportViewEvent) : Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/tracker-event.json/244.json#")
            setName("Text feedback-reply report form view")
            setType("View")
            addObject(
                id = environment.createSdrn("form", "trust_feedback_listing_report_feedback_reply_view"),
                type = "Form"
            )
            // The origin is a fixed literal with a reply suffix, which keeps these views apart
            // from those of the plain feedback report form.
            addOrigin(environment.createSdrn("origin", "trust_feedback_listing_report_feedback_reply:null"))
        }
        return input
    }
}
