/*
 * Drives a single scale question. On creation it fills the QuestionView from any stored answer and
 * from the feedback config; afterwards it saves ratings or skips to the shared answer storage.
 * Each step reaches config and storage through FeedbackInputComponent.instance, which must be set
 * before the presenter is built. Rating, skipping and clearing report the question index through
 * onQuestionRatedOrSkipped, except a rating made while skip is enabled, which only enables submit.
 */
package com.fenlelia.trust.feedback.input.ui

import feedback.input.model.ScaleAnswer
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.fenlelia.trust.feedback.input.config.HintType
import app.keyed.QuestionHelpClickEvent

internal class ScaleQuestionPresenter(
    private val item: ScaleQuestionItem,
    private val view: QuestionView,
    private val onQuestionRatedOrSkipped: (Int) -> Unit,
) {
    init {
        view.setTitle(item.questionText)

        // Show the chosen option (if there's one)
        val answer = locator().feedbackConfig.storage
            .findAnswer(item.questionLink)
        // A skipped answer is stored with optional set, so it restores no rating and leaves submit
        // disabled.
        if (answer is ScaleAnswer && answer.optional != true) {
            view.setRating(answer.score)
            view.enableSubmit()
        }
        if (item.hintText != null && item.hintText.isNotBlank()) {
            if (locator().feedbackConfig.hintType == HintType.SUBHEADER) {
                view.showHint(item.hintText)
            } else {
                view.showBottomHint(item.hintText)
            }
        }
        if (item.skippable == true) {
            view.showActionButton()
        }

        if (locator().feedbackConfig.isSkipEnabled) {
            view.showSubmitButton()
        }
    }

    private fun locator(): FeedbackInputComponent {
        return (FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized"))
    }

    fun reportRating(selected: Boolean) {
        locator().trustConfig.trackers.track(
            QuestionHelpClickEvent(item.index, selected, item.feedbackKey)
        )
    }

    fun onRated(rating: Int) {
        val ratingAnswer = ScaleAnswer(
            item.questionLink,
            score = rating,
            maxScore = locator().feedbackConfig.ratingButtonCount,
        )
        locator().feedbackConfig.storage
            .saveAnswer(ratingAnswer)
        if (locator().feedbackConfig.isSkipEnabled) {
            view.enableSubmit()
        } else {
            // Without skip mode the rating is saved and then immediately reset before the callback
            // moves on.
            locator().feedbackConfig.storage
                .resetAnswer(item.questionLink)
            onQuestionRatedOrSkipped(item.index)
        }
    }

    fun skip() {

        // No score is given here; the answer is marked answered and optional, which the init check
        // treats as no rating.
        val ratingAnswer = ScaleAnswer(
            item.questionLink,
            optional = true,
            answered = true,
            maxScore = locator().feedbackConfig.ratingButtonCount,
        )
        locator().feedbackConfig.storage
            .saveAnswer(ratingAnswer)
        onQuestionRatedOrSkipped(item.index)
        view.resetRating()
        if (locator().feedbackConfig.isSkipEnabled) {
            view.disableSubmit()
        }
    }

    fun clearRating() {
        locator().feedbackConfig.storage
            .resetAnswer(item.questionLink)
        onQuestionRatedOrSkipped(item.index)
    }
}
