/*
 * Passes a selected option's position on to the fragment's presenter as a page selection.
 */
package com.fenlelia.trust.feedback.input.ui

internal class PresenterSelectionListener(private val fragment: FeedbackInputFragment) : OptionSelectionListener {

    override fun onOptionSelected(position: Int) {
        fragment.presenter.onPageSelected(position)
    }
}
