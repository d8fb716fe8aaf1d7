/*
 * Presents the free-text comment question, keeping typed text in the shared CommentCache view
 * state and writing it to answer storage on submit. render uses the lowest stored rating to decide
 * whether to show the comment form or, for a render the user triggered, to submit straight away.
 */
package com.fenlelia.trust.feedback.input.ui

import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.fenlelia.trust.feedback.input.storage.AnswerStorage

internal class TextReviewPresenter(
    private val item: TextReviewQuestionItem,
    private val view: CommentView,
    private val cache: CommentCache?,
    private val submitComment: () -> Unit,
    private val freezeComment: () -> Unit,
) {
    private fun storage(): AnswerStorage {
        val locator = (FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized"))
        return locator.feedbackConfig.storage
    }

    /**
     * The user has typed some text in the field to type the feedback comment.
     * Keeps it in the cached view state.
     */
    fun updateComment(comment: String?) {
        cache?.viewState?.temporaryComment = comment
    }

    fun submit() {
        val answerText = cache?.viewState?.temporaryComment
        storage().setLanguage(answerText)
        submitComment()
    }

    fun render(fromUser: Boolean) {
        val storage = storage()
        storage.setFormId(item.title)

        // we need to automatically submit the feedback
        if (item.mandatoryThreshold == null || storage.getMinRating() >= item.mandatoryThreshold) {
            view.setTitle(item.title)
            if (item.subtitle.isNullOrBlank()) {
                view.hideMessage()
            } else {
                view.showMessage(item.subtitle)
            }
            val comment = cache?.viewState?.temporaryComment
            comment?.let(view::setInputText)
            // A limit of 20 applies when the comment is mandatory or the minimum rating is below
            // enabledMinThreshold; otherwise 0 is passed.
            view.setInputLimit(
                if (item.mandatory || item.enabledMinThreshold != null && storage.getMinRating() < item.enabledMinThreshold) {
                    20
                } else {
                    0
                }
            )
            view.updateSubmitState()
            if (item.mandatoryThreshold != null && storage.getMinRating() >= item.mandatoryThreshold) {
                freezeComment()
            }
        } else if (fromUser) {
            submitComment()
        }
    }
}
