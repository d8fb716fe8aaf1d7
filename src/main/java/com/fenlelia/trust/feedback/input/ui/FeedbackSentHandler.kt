/*
 * Given the question list, tracks one success event that pairs the list with every answer
 * currently returned by the presenter's storage.
 */
package com.fenlelia.trust.feedback.input.ui

import app.keyed.FeedbackSentSuccessfullyEvent
import feedback.input.model.QuestionsList

internal class FeedbackSentHandler(
    private val presenter: FeedbackInputPresenter
) : (QuestionsList) -> Unit {
    override fun invoke(questionsList: QuestionsList) {
        presenter.trackers.track(
            FeedbackSentSuccessfullyEvent(questionsList, presenter.storage.getAnswers())
        )
    }
}
