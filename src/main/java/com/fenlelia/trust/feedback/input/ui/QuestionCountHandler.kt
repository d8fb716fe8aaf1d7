/*
 * Tracks a form-view event when the presenter's question counter has moved exactly one past the
 * end of the question list.
 */
package com.fenlelia.trust.feedback.input.ui

import feedback.input.model.QuestionsList
import app.keyed.FormViewEvent

internal class QuestionCountHandler(private val presenter: FeedbackInputPresenter) : (QuestionsList) -> Unit {

    override fun invoke(qformState: QuestionsList) {
        // A null question list skips tracking entirely.
        qformState.questions?.let { allQuestions ->
            presenter.countQuestions(qformState).let { currentQuestionNumber ->
                // the counter has moved one past the last question
                if (currentQuestionNumber - allQuestions.size == 1) {
                    presenter.trackers.track(
                        FormViewEvent(
                            qformState.feedbackKey,
                            qformState.segmentId,
                            qformState.tradeRole,
                            qformState.authorUser?.externalId,
                            qformState.item?.id,
                            currentQuestionNumber,
                            currentQuestionNumber
                        )
                    )
                }
            }
        }
    }
}
