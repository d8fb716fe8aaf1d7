/*
 * ListAdapter that shows multiselect chips and diffs submitted lists with a shared item callback.
 * The adapter captures its Context when it is attached to a RecyclerView and builds its
 * LayoutInflater from it on first use, so view holders can only be created after attachment. Each
 * chip row is bound by MultiselectChipViewHolder.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.concurrency.createAsyncConfig
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem
import lazyvalue.lazy as lazyValue

internal class MultiselectChipAdapter: ListAdapter<MultiselectQuestionItem.MultiselectChip, MultiselectChipViewHolder>(DIFF_CALLBACK.createAsyncConfig()) {

    companion object {
        /**
         * One stateless callback instance serves every adapter.
         */
        private val DIFF_CALLBACK = MultiselectChipDiffCallback()
    }

    /**
     * Set in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private val inflater = lazyValue { LayoutInflater.from(context) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView supplies the context, so the adapter needs no constructor argument.
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: MultiselectChipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiselectChipViewHolder {
        return MultiselectChipViewHolder(inflater.value, parent)
    }

    private class MultiselectChipDiffCallback : DiffUtil.ItemCallback<MultiselectQuestionItem.MultiselectChip>() {
        override fun areContentsTheSame(oldItem: MultiselectQuestionItem.MultiselectChip, newItem: MultiselectQuestionItem.MultiselectChip): Boolean {
            // Contents match when both label and selection state match; DiffUtil consults this
            // only after areItemsTheSame returns true.
            return oldItem.label == newItem.label && oldItem.isSelected == newItem.isSelected
        }

        override fun areItemsTheSame(oldItem: MultiselectQuestionItem.MultiselectChip, newItem: MultiselectQuestionItem.MultiselectChip): Boolean {
            // Identity uses MultiselectChip equality, so a chip whose equals result differs is
            // treated by DiffUtil as a removal plus an insertion rather than a change.
            return oldItem == newItem
        }
    }
}
