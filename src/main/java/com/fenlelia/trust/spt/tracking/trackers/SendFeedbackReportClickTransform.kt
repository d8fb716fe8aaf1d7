/*
 * Writes a Pulse click event for the send-report button onto the input JSON: engagement schema,
 * name, type Click, one UIElement object and an origin. The input is changed in place and then
 * returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addObject
import pulse.event.addOrigin
import pulse.event.createSdrn
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class SendFeedbackReportClickTransform(private val event: FeedbackReportClickEvent) :
    Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/engagement-event.json/270.json#")
            setName("User clicks in send text feedback report button")
            setType("Click")
            // The shared ButtonElementLambda.BUTTON adds the element type and label, and its lack
            // of state is what lets every click reuse the same instance.
            addObject(
                id = environment.createSdrn(
                    "content",
                    "trust_feedback_listing_report_feedback:element:send"
                ),
                type = "UIElement",
                lambda = ButtonElementLambda.BUTTON
            )
            // The origin is the same fixed literal used by the feedback report form view, which
            // ties the click to that screen.
            addOrigin(environment.createSdrn("origin", "trust_feedback_listing_report_feedback:null"))
        }
        return input
    }
}
