/*
 * A fragment that shows one scale question. Once its view exists, it adds a QuestionView, gives it
 * the rating buttons and reverse setting from the feedback component's config, and attaches a
 * presenter built from the fragment argument. Taps on the step indicator reach whichever factory
 * is held in state at the time of the tap.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent

internal class ScaleQuestionFragment : QuestionFragment<ScaleQuestionItem>(R.layout.fragment_question) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    private var factory: QuestionFragmentFactory? = null

    /** The factory that moves the form on when this question is rated or skipped. */
    var state: QuestionFragmentFactory?
        get() = factory
        set(value) {
            factory = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val questionView = QuestionView(requireContext())
        (view as ViewGroup).addView(questionView)
        // Both lookups throw IllegalStateException if the feedback component has not been
        // initialised before this view is created.
        questionView.setChoices(
            (FeedbackInputComponent.instance
                ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")).feedbackConfig.ratingButtons,
            (FeedbackInputComponent.instance
                ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")).feedbackConfig.reversedRatings
        )
        // Indicator taps do nothing while state is null.
        questionView.presenter =
            ScaleQuestionPresenter(
                getArgument(),
                questionView,
                { index: Int ->
                    state?.let {
                        // The index comes straight from the presenter's indicator callback.
                        it.selectStepFromIndicator(index)
                    }
                }
            )
    }
}
