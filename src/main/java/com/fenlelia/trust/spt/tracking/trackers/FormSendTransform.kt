/*
 * Builds the view event for sending the feedback form. Schema, name, type and intent are fixed
 * strings. A form object tied to the event's feedback key is added through addOptionalObject, and
 * the same base JSON is returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.SendFeedbackClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class FormSendTransform (private val event: SendFeedbackClickEvent) : Transform {
    override fun apply(
        input: JsonObject,
        environment: PulseEnvironment
    ) = input.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/tracker-event.json/244.json#"
        )
        EventJson.setName(it, "Trust From Send Form")
        EventJson.setType(it, "View")
        EventJson.setIntent(it, "Rate")

        EventJson.addOptionalObject(
            it,
            EventJson.sdrn(environment, "content", "form:trust_form_send_form"),
            "Form",
            EventJson.sdrn(environment, "feedback", event.feedbackKey)
        )

        // The account target is added only when the event carries an author sdrn. A null value
        // leaves the event without any account target.
        event.authorSdrn
            ?.let { authorSdrn ->
                EventJson.addAccountTarget(
                    it,
                    authorSdrn
                )
            }
    }
}
