/*
 * Compares the presenter's question count with the list's own size to decide on a refetch, then
 * tracks a send-click event with the feedback key and author id in every case.
 */
package com.fenlelia.trust.feedback.input.ui

import app.keyed.SendFeedbackClickEvent
import feedback.input.model.QuestionsList

internal class QuestionsLoadedHandler(
    private val presenter: FeedbackInputPresenter,
) : (QuestionsList) -> Unit {
    override fun invoke(questionsList: QuestionsList) {
        questionsList.questions?.let { questions ->
            val newQuestions = presenter.countQuestions(questionsList) - questions.size
            if (newQuestions == 1)
                presenter.refetchQuestions()
        }

        presenter.trackers.track(
            SendFeedbackClickEvent(
                questionsList.feedbackKey,
                questionsList.authorUser?.externalId
            )
        )
    }
}
