/*
 * Builds the engagement event for answering a scale question, writing onto the base event JSON and
 * returning it. The UI element object embeds the question key and is tied to the feedback key. The
 * target is a Rating whose body RatingResultFunction fills.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.ScaleQuestionAnswerEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class RatingTransform(private val event: ScaleQuestionAnswerEvent) : Transform {

    override fun apply(
        baseEvent: JsonObject,
        environment: PulseEnvironment
    ) = baseEvent.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/engagement-event.json/270.json#"
        )
        EventJson.setName(it, "Trust Form ${event.questionKey}")
        EventJson.setType(it, "Engagement")
        EventJson.setIntent(it, "Rate")
        EventJson.addOptionalObject(
            it,
            EventJson.sdrn(environment, "content", "trust_form_rate:element:${event.questionKey}"),
            "UIElement", EventJson.sdrn(environment, "feedback", event.feedbackKey)
        )
        // The target id is built from the feedback key, not the question key. So answers to
        // different questions of one feedback share the same target id, and only the ratingResult
        // content tells them apart.
        EventJson.addTarget(
            it,
            EventJson.sdrn(environment, "rating", event.feedbackKey),
            "Rating",
            RatingResultFunction(event, environment)
        )
    }
}
