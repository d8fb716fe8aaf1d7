/*
 * Models the multiselect question's chip list as one of two states that carry the same chips; only
 * the subclass tells whether the selection was confirmed.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem

internal sealed class MultiselectState(open val chips: List<MultiselectQuestionItem.MultiselectChip>) {
    data class UnconfirmedState(override val chips: List<MultiselectQuestionItem.MultiselectChip>) : MultiselectState(chips)
    data class ConfirmedState(override val chips: List<MultiselectQuestionItem.MultiselectChip>) : MultiselectState(chips)
}
