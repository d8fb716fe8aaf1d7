/*
 * Builds a field error view event from a QuestionSendErrorEvent. It writes schema, type, intent
 * and an error object onto the base event JSON and returns that same object. Unlike the expired
 * case, the error id changes with the event code. The error object is tied to the feedback named
 * by feedbackKey, and FieldErrorCauseFunction fills its cause.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionSendErrorEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class FieldErrorTransform(private val event: QuestionSendErrorEvent) : Transform {

    override fun apply(
        baseEvent: JsonObject,
        environment: PulseEnvironment
    ) = baseEvent.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/tracker-event.json/244.json#"
        )
        EventJson.setType(it, "View")
        EventJson.setIntent(it, "Rate")
        // The error id embeds the error code, e.g. code X gives trust_form_error_X.
        EventJson.addObject(it,
            EventJson.sdrn(
                environment,
                "error",
                "trust_form_error_${event.code}"
            ),
            "Error",
            EventJson.sdrn(environment, "feedback", event.feedbackKey),
            FieldErrorCauseFunction(event)
        )
    }
}
