/*
 * Builds the page fragment for each QuestionItem and, through one attach listener on the host
 * FragmentManager, gives each attached question fragment this factory, or a CommentCache, as its
 * callback holder. The factory's methods forward those callbacks to FeedbackInputPresenter.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.fenlelia.trust.feedback.input.ui.questions.multiselect.MultiselectQuestionFragment

internal class QuestionFragmentFactory(
    private val feedbackInputFragmentManager: FragmentManager,
    private val parentPresenter: FeedbackInputPresenter,
) {
    /**
     * Keeps the attach listener from being added more than once by this factory.
     */
    private var attachListenerAdded = false

    // Entry points for the listeners handed to the question fragments
    fun selectStepFromPager(index : Int){
        parentPresenter.onQuestionAnswered(index)
    }

    /**
     * Same presenter call as selectStepFromPager; the two entry points differ only in name.
     */
    fun selectStepFromIndicator(index : Int){
        parentPresenter.onQuestionAnswered(index)
    }

    fun advanceStep(){
        parentPresenter.sendAnswers()
    }

    /**
     * The checks are separate ifs, so a fragment matching several types would receive every
     * matching assignment.
     */
    private fun attachQuestionCallbacks(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        if (fragment is ScaleQuestionFragment) {
            fragment.state = this
        }
        if (fragment is MultiselectQuestionFragment) {
            fragment.multiselectListener = this
        }

        if (fragment is CommentQuestionFragment) {
            fragment.primaryHolder = this
            fragment.secondaryHolder = this
            // A new CommentCache is built from the presenter's current view state on every attach.
            fragment.callbackHolder = CommentCache(parentPresenter.viewState)
        }
    }

    fun onPresenterDone() = parentPresenter.disablePaging()

    fun createFragment(inputStepItem: QuestionItem): QuestionFragment<*> {
        // The when has no else branch, so as an expression it compiles only because these three
        // cases cover every QuestionItem subtype; a new subtype needs a case here.
        val fragment = when (inputStepItem) {
            is ScaleQuestionItem -> ScaleQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(QuestionFragment.getArgumentKey(), inputStepItem)
                }
            }

            is TextReviewQuestionItem -> CommentQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(QuestionFragment.getArgumentKey(), inputStepItem)
                }
            }

            is MultiselectQuestionItem -> MultiselectQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(QuestionFragment.getArgumentKey(), inputStepItem)
                }
            }
        }

        // Register a listener that attaches the appropriate callbacks
        // to question fragments as they get attached
        FragmentOnAttachListener(::attachQuestionCallbacks).apply {
            // Only the first call registers the listener. It sees every fragment attached to this
            // manager, so the assignments in attachQuestionCallbacks run once per attach.
            if (!attachListenerAdded) {
                feedbackInputFragmentManager.addFragmentOnAttachListener(this)
                attachListenerAdded = true
            }
        }

        // The fragment is returned unattached; its callbacks are set later by the listener when
        // the manager attaches it.
        return fragment
    }
}
