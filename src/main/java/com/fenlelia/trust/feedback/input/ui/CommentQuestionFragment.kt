/*
 * Hosts a text-comment question: it builds a CommentView at runtime, places it in the fragment's
 * root and wires it to a TextReviewPresenter created from the fragment argument and the comment
 * cache. The two step callbacks pass through the optional holders, so either one is a no-op while
 * its holder is null.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

internal class CommentQuestionFragment : QuestionFragment<TextReviewQuestionItem>(R.layout.trustfeedback_questions_comment) {

    var primaryHolder: QuestionFragmentFactory? = null
    var secondaryHolder: QuestionFragmentFactory? = null
    var callbackHolder: CommentCache? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commentView = CommentView(requireContext())
        (view as ViewGroup).addView(commentView)
        val commentPresenter = TextReviewPresenter(
            getArgument(),
            commentView,
            callbackHolder,
            { primaryHolder?.advanceStep() },
            { secondaryHolder?.onPresenterDone() }
        )
        commentPresenter.render(false)
        // The view reads this presenter only from its click and text-change callbacks.
        commentView.presenter = commentPresenter
    }
}
