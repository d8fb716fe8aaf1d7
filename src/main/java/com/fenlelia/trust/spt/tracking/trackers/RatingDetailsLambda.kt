/*
 * Fills in the details of the Rating target for a text answer: the rating type taken from the
 * event's role, a relateTo ClassifiedAd object and a ratingResult array. RatingTransform2 builds
 * it with the same environment it uses itself, so every SDRN comes from one source.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.TextQuestionAnswerEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.createSdrn
import pulse.event.setId
import pulse.event.setRatingType
import pulse.event.setType

internal class RatingDetailsLambda(
    private val event: TextQuestionAnswerEvent,
    private val environment: PulseEnvironment
) : (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {
        data.apply {
            setRatingType(event.role)
            // relateTo is a nested object holding a classified SDRN made from itemSdrn, which
            // links the rating to the ad.
            add("relateTo", JsonObject().apply {
                setId(
                    environment.createSdrn(
                        "classified", event.itemSdrn
                    )
                )
                setType("ClassifiedAd")
            })
            // The array always holds exactly one result, whose id repeats the rating SDRN that
            // RatingTransform2 gives the target, plus the aspect TEXT, the step number and the
            // question label.
            add("ratingResult", JsonArray().apply {
                add(JsonObject().apply {
                    setId(environment.createSdrn("rating", event.feedbackKey))
                    setType("RatingResult")
                    addProperty("aspect", "TEXT")
                    addProperty("stepNumber", event.stepNumber)
                    addProperty("question", event.questionLabel)
                })
            })
        }
    }
}
