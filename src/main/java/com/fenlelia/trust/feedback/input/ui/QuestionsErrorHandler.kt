/*
 * Holds an exception from construction and, once given the question list, tracks a send-error
 * event with the list's feedback key, trade role and that exception.
 */
package com.fenlelia.trust.feedback.input.ui

import app.keyed.QuestionSendErrorEvent
import feedback.input.model.QuestionsList

internal class QuestionsErrorHandler(
    private val presenter: FeedbackInputPresenter,
    private val throwable: Exception
) : (QuestionsList) -> Unit {

    override fun invoke(questionsList: QuestionsList) {
        presenter.trackers.track(
            QuestionSendErrorEvent(
                questionsList.feedbackKey,
                questionsList.tradeRole,
                throwable
            )
        )
    }
}
