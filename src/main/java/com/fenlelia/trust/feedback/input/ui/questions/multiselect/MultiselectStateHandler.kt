/*
 * Renders each MultiselectState onto its fragment. It enables submit when any chip is selected,
 * pushes the chips to the adapter, and on a confirmed state asks the question state to select this
 * question's step.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem

internal class MultiselectStateHandler(private val fragment: MultiselectQuestionFragment) : (MultiselectState) -> Unit {

    override operator fun invoke(state: MultiselectState) {
        with(fragment) {
            // An empty chip list leaves submit disabled, since any() is false for no elements.
            submitButton().isEnabled = state.chips.any(MultiselectQuestionItem.MultiselectChip::isSelected)
            chipAdapter.submitList(state.chips)

            when (state) {
                is MultiselectState.UnconfirmedState -> Unit
                is MultiselectState.ConfirmedState -> {
                    // Only a confirmed state moves the pager on, and only when questionState() is
                    // non-null.
                    questionState()?.let {
                        it.selectStepFromPager(questionItem().index)
                    }
                }
            }
        }
    }
}
