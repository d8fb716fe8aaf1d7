/*
 * Turns a KeyedModel into an expired-feedback error view event. It writes schema, type, intent and
 * one error object onto the base event JSON it receives, and returns that same object. The error
 * object's id is a fixed string, and the object is tied to the feedback named by the event key.
 * ExpiredErrorCauseFunction fills in the object's cause and action.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.KeyedModel
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class ExpiredErrorTransform(private val event: KeyedModel) : Transform {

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
        EventJson.addObject(it,
            EventJson.sdrn(
                environment,
                "error",
                "trust_form_error_EXPIRED"
            ), "Error",
            EventJson.sdrn(environment, "feedback", event.key),
            ExpiredErrorCauseFunction(
                event
            )
        )
    }
}
