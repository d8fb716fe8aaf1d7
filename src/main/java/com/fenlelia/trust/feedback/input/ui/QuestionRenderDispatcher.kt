/*
 * Tracks a view event for the question at a fixed position, with the same one-based step, count
 * and last-step flag as the answer event but without a score; nothing is tracked when the list or
 * that question is null.
 */
package com.fenlelia.trust.feedback.input.ui

import app.keyed.QuestionViewEvent
import feedback.input.model.QuestionsList

internal class QuestionRenderDispatcher(
    private val index: Int,
    private val presenter: FeedbackInputPresenter
) : (QuestionsList) -> Unit {

    override fun invoke(questionsList: QuestionsList) {
        questionsList.questions?.let { questions ->
            questions[index]?.let { question ->
                val currentIndex = index + 1
                // Example: index 0 with a count of 1 reports step 1 of 1 and sets the last-step
                // flag.
                val questionsCount = presenter.countQuestions(questionsList)
                presenter.trackers.track(
                    QuestionViewEvent(
                        questionsList.feedbackKey,
                        questionsList.segmentId,
                        questionsList.tradeRole,
                        questionsList.authorUser?.externalId,
                        questionsList.item?.id,
                        currentIndex,
                        questionsCount,
                        currentIndex == questionsCount,
                        question.key?.toString(),
                        question.question,
                        question.category
                    )
                )
            }
        }
    }
}
