/*
 * Tracks a text-answer event that carries the current question number and the stored text review,
 * but only when the list has questions.
 */
package com.fenlelia.trust.feedback.input.ui

import feedback.input.model.QuestionsList
import app.keyed.TextQuestionAnswerEvent

private class QuestionsListHandler(private val presenter: FeedbackInputPresenter) : (QuestionsList) -> Unit {

    override fun invoke(qformState: QuestionsList) {
        presenter.storage.getAnswers()
        qformState.questions?.let {
            val questionNumber = presenter.countQuestions(qformState)
            presenter.trackers.track(
                TextQuestionAnswerEvent(
                    qformState.feedbackKey,
                    qformState.segmentId,
                    qformState.tradeRole,
                    qformState.authorUser?.externalId,
                    qformState.item?.id,
                    questionNumber,
                    questionNumber,
                    presenter.storage.getAnswers().textReview
                )
            )
        }
    }
}
