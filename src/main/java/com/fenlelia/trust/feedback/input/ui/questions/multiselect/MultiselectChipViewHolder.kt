/*
 * Holds one chip row, inflated without attaching it to the parent because RecyclerView attaches
 * it. bind sets the label and the selection, while updateSelected changes only the selected state
 * for payload updates.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.feedback.input.R
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem

internal class MultiselectChipViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.item_multiselect_chip, parent, false)) {

    /**
     * Looked up on first access rather than at construction.
     */
    private val textView: TextView by lazyFindView(R.id.item_multiselect_chip, itemView)

    fun bind(chip: MultiselectQuestionItem.MultiselectChip) {
        textView.text = chip.label
        updateSelected(chip)
    }

    fun updateSelected(chip: MultiselectQuestionItem.MultiselectChip) {
        textView.isSelected = chip.isSelected
    }
}
