/*
 * Writes a Pulse view event for the feedback report form onto the input JSON: tracker-event
 * schema, name, type View, one Form object and an origin. The input is changed in place and then
 * returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportViewEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addObject
import pulse.event.addOrigin
import pulse.event.createSdrn
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class FeedbackFormViewTransform(private val event: FeedbackReportViewEvent) : Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/tracker-event.json/244.json#")
            setName("Text feedback report form view")
            setType("View")
            // No lambda is passed here, so this code adds no extra fields to the Form object
            // beyond its id and type.
            addObject(
                id = environment.createSdrn("form", "trust_feedback_listing_report_feedback_view"),
                type = "Form"
            )
            // The origin is a fixed literal and matches the one used by ErrorViewTransform and
            // SendFeedbackReportClickTransform.
            addOrigin(environment.createSdrn("origin", "trust_feedback_listing_report_feedback:null"))
        }
        return input
    }
}
