/*
 * Builds the view event for one form question and returns the same base JSON it was given. Both
 * the event name and the form object id embed the question key, and the form object is tied to the
 * feedback key. For question key q, the name is "Trust Form q" and the object id is built from
 * "trust_form_view_q".
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionViewEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class FormViewTransform (private val event: QuestionViewEvent) : Transform {
    override fun apply(
        input: JsonObject,
        environment: PulseEnvironment
    ) = input.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/tracker-event.json/244.json#"
        )
        EventJson.setName(
            it,
            "Trust Form ${event.questionKey}"
        )
        EventJson.setType(it, "View")
        EventJson.setIntent(it, "Rate")

        EventJson.addOptionalObject(
            it,
            EventJson.sdrn(environment, "form", "trust_form_view_${event.questionKey}"),
            "Form",
            EventJson.sdrn(environment, "feedback", event.feedbackKey)
        )

        // The account target is added only when itemSdrn is non-null. Otherwise no account target
        // is written.
        event.itemSdrn
            ?.let { listingSdrn ->
                EventJson.addAccountTarget(
                    it,
                    listingSdrn
                )
            }
    }
}
