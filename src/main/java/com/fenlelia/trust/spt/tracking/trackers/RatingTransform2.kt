/*
 * Writes a Pulse engagement event with the Rate intent for a text answer onto the input JSON. The
 * event adds a UIElement object tied to the feedback and a Rating target whose details come from
 * RatingDetailsLambda, and the mutated input is returned.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.TextQuestionAnswerEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addObject
import pulse.event.addTarget
import pulse.event.createSdrn
import pulse.event.setIntent
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class RatingTransform2(private val event: TextQuestionAnswerEvent) : Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/engagement-event.json/270.json#")
            setName("Trust Form ${event.feedbackKey}")
            setType("Engagement")
            setIntent("Rate")
            // The object id embeds feedbackKey, so a key of "abc" yields
            // "trust_form_rate:element:abc", while relateTo uses the bare key.
            addObject(
                id = environment.createSdrn("content", "trust_form_rate:element:${event.feedbackKey}"),
                type = "UIElement",
                relateTo = environment.createSdrn("feedback", event.feedbackKey)
            )
            // The environment is handed to the lambda so that its nested ids are built the same
            // way as this target's id.
            addTarget(
                id = environment.createSdrn("rating", event.feedbackKey),
                type = "Rating",
                lambda = RatingDetailsLambda(event, environment)
            )
        }
        return input
    }
}
