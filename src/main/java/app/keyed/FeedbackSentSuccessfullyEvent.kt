package app.keyed

import app.events.Event2
import feedback.input.model.AnswersList
import feedback.input.model.QuestionsList

/**
 * Holds the questions together with the answers sent for them.
 */
data class FeedbackSentSuccessfullyEvent(
    val questionsList: QuestionsList,
    val answersList: AnswersList
) : Event2
