/*
 * Writes a Pulse view event with the Rate intent for a trust form onto the input JSON, keyed by
 * the event's feedbackKey. The event adds a Form object linked to the feedback and, optionally, an
 * account target, and the mutated input is returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.FormViewEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addAccountTarget
import pulse.event.addObject
import pulse.event.createSdrn
import pulse.event.setIntent
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class FormViewTransform2(private val event: FormViewEvent) : Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/tracker-event.json/244.json#")
            // The feedbackKey is interpolated into both the name and the form id, so a key of
            // "abc" yields the name "Trust Form abc" and the id "trust_form_view_abc" before
            // createSdrn.
            setName("Trust Form ${event.feedbackKey}")
            setType("View")
            setIntent("Rate")
            addObject(
                id = environment.createSdrn("form", "trust_form_view_${event.feedbackKey}"),
                type = "Form",
                relateTo = environment.createSdrn("feedback", event.feedbackKey)
            )
            // The account target is added only when authorSdrn is non-null.
            event.authorSdrn?.run { addAccountTarget(this) }
        }
        return input
    }
}
