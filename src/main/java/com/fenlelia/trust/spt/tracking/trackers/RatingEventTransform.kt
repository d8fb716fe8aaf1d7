/*
 * Fills the given JSON as a Pulse Send event for submitted feedback: a Rating object keyed by the
 * feedback key carries the rating type, the classified ad it relates to and a ratingResult array
 * with one entry per answered scale question plus an optional text entry, and the author's
 * external id, when known, is added as the account target.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.FeedbackSentSuccessfullyEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import feedback.input.model.ScaleAnswer
import pulse.event.EventJson

class RatingEventTransform(
  val event: FeedbackSentSuccessfullyEvent
) : Transform {

  override fun apply(json: JsonObject, environment: PulseEnvironment): JsonObject {
    EventJson.setSchema(json, "http://schema.example/events/tracker-event.json/244.json#")
    EventJson.setType(json, "Send")
    EventJson.addObject(
        json,
        EventJson.createSdrn(environment, "rating", event.questionsList.feedbackKey),
        "Rating",
        EventJson.createSdrn(environment, "feedback", event.questionsList.feedbackKey)
    ) { objectJson ->
      EventJson.setRatingType(objectJson, event.questionsList.tradeRole)
      objectJson.add("relatedTo", JsonObject().also { relatedToJson ->
        EventJson.setId(
            relatedToJson,
            EventJson.createSdrn(environment, "classified", event.questionsList.item?.id)
        )
        EventJson.setType(relatedToJson, "ClassifiedAd")
      }
      )
      objectJson.add("ratingResult", JsonArray().apply {
        // Each question is matched to the first answer whose value equals its expanded self link;
        // the match is used only if it is a ScaleAnswer.
        event.questionsList.questions.orEmpty().forEachIndexed { questionStep, question ->
          val answer : ScaleAnswer? = event.answersList.answers.firstOrNull { answer ->
            answer.value == question.getLink("self").expand(null)
          } as? ScaleAnswer
          // Unmatched questions add no entry, yet stepNumber still counts them, since it is the
          // question's index plus one: if the second of three is skipped, the entries show steps 1
          // and 3.
          if (answer != null) {
            add(JsonObject().apply {
              EventJson.setId(
                  this,
                  EventJson.createSdrn(environment, "rating", question.key?.toString())
              )
              EventJson.setType(this, "RatingResult")
              addProperty("aspect", question.category)
              addProperty("stepNumber", questionStep + 1)
              addProperty("question", question.question)
              addProperty("result", answer.score)
              addProperty("scalePoints", answer.maxScore)
            })
          }
        }
        event.answersList.textReview?.let { comment ->
          add(JsonObject().apply {
            EventJson.setId(
                this,
                EventJson.createSdrn(environment, "rating", event.questionsList.feedbackKey)
            )
            EventJson.setType(this, "RatingResult")
            addProperty("aspect", "TEXT")
            // The text entry follows the questions: with 4 questions its step is 5, and with a
            // null questions list it is -1.
            addProperty("stepNumber", event.questionsList.questions?.size?.plus(1) ?: -1)
            addProperty("question", event.answersList.commentQuestionLabelText)
            addProperty("resultText", comment)
          })
        }
      })
    }
    event.questionsList.authorUser?.externalId?.let { userId ->
      EventJson.addAccountTarget(json, userId)
    }
    return json
  }
}
