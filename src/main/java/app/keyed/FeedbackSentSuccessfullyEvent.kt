/*
 * Tracking event carrying the questions list and answers list of a feedback that was sent
 * successfully.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.AnswersList
import feedback.input.model.QuestionsList

data class FeedbackSentSuccessfullyEvent(
    val questionsList: QuestionsList,
    val answersList: AnswersList
) : TrackingEvent()
