/*
 * Holds one inflated chip row and writes a chip's label into its text view.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem

internal class MultiselectChipViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(
    inflater.inflate(R.layout.trust_feedback_multiselect_chip, parent, false)
) {
    /**
     * Found through lazyFindView inside itemView, and read by bind through value.
     */
    private val chipText = lazyFindView<TextView>(R.id.chip_text, itemView)

    fun bind(chip: MultiselectQuestionItem.MultiselectChip) {
        chipText.value.text = chip.label
    }
}
