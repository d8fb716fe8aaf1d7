/*
 * Tracks a step-indicator click for a fixed step. The zero-based index is reported one-based, so
 * index 0 becomes step 1, together with the validity flag and the feedback key.
 */
package com.fenlelia.trust.feedback.input.ui

import app.keyed.StepIndicatorClickEvent
import feedback.input.model.QuestionsList

internal class StepChangeDispatcher(
    private val presenter: FeedbackInputPresenter,
    private val index: Int,
    private val validStep: Boolean
) : (QuestionsList) -> Unit {
    override fun invoke(questionsList: QuestionsList) {
        presenter.trackers.track(
            StepIndicatorClickEvent(
                index + 1,
                validStep,
                questionsList.feedbackKey
            )
        )
    }
}
