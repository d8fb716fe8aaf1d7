/*
 * Fills the target object of a rating event from a ScaleQuestionAnswerEvent. It sets the rating
 * type from the event role. Under "relatedTo" it nests a ClassifiedAd object whose id is built
 * from the item sdrn. It then adds a "ratingResult" array. RatingTransform passes an instance as
 * the configure step of addTarget, together with the environment used to build every id here.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.ScaleQuestionAnswerEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

internal class RatingResultFunction(
    private val event: ScaleQuestionAnswerEvent,
    private val environment: PulseEnvironment
): (JsonObject) -> Unit {

    override fun invoke(target: JsonObject) {
        EventJson.setRatingType(target, event.role)

        JsonObject().let {
            EventJson.setId(
                it,
                EventJson.sdrn(environment, "classified", event.itemSdrn)
            )
            EventJson.setType(it, "ClassifiedAd")
            target.add("relatedTo", it)
        }

        // The array always holds exactly one RatingResult entry, for the single answered question.
        // That entry records the aspect, step number, question text, the given rating and the
        // number of scale points.
        JsonArray().let { array ->
            JsonObject().let {
                EventJson.setId(
                    it,
                    EventJson.sdrn(environment, "rating", event.questionKey)
                )
                EventJson.setType(it, "RatingResult")
                it.addProperty("aspect", event.questionCategory)
                it.addProperty("stepNumber", event.stepNumber)
                it.addProperty("question", event.questionText)
                it.addProperty("result", event.rating)
                it.addProperty("scalePoints", event.maxRating)
                array.add(it)
            }

            target.add("ratingResult", array)
        }
    }
}
