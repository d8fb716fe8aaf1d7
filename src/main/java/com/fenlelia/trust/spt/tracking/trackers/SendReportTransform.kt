/*
 * Builds the click event for the send button of the feedback-reply report screen. It writes onto
 * the base event JSON and returns it. Every value written comes from literals and the environment.
 * These are the UI element id, the button details from SendReportButtonFunction, and the origin
 * id.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReplyReportClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class SendReportTransform(private val event: FeedbackReplyReportClickEvent) : Transform {

    override fun apply(
        baseEvent: JsonObject,
        environment: PulseEnvironment
    ) = baseEvent.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/engagement-event.json/270.json#"
        )
        EventJson.setName(
            it,
            "User clicks in send text feedback-reply report button"
        )
        EventJson.setType(it, "Click")
        // The element object is added without a feedback link. Because of that, the configure
        // argument is passed by name.
        EventJson.addOptionalObject(
            it,
            EventJson.sdrn(
                environment,
                "content",
                "trust_feedback_listing_report_feedback_reply:element:send"
            ),
            "UIElement",
            configure = SendReportButtonFunction
        )
        // This is the same fixed origin id that ReplyErrorTransform writes.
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
