/*
 * Shows a multiselect question's chips in a RecyclerView list and forwards taps to the fragment.
 * The diff callback decides whether a changed chip gets a full rebind or only a selection update.
 * A change in isSelected produces a payload, and the payload-aware bind then calls only
 * updateSelected. The context is captured on attachment and the inflater is built lazily from it,
 * so view holders can only be created after the adapter is attached.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.concurrency.createAsyncConfig
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem

internal class MultiselectAdapter(private val fragment: MultiselectQuestionFragment?) :
    ListAdapter<MultiselectQuestionItem.MultiselectChip, RecyclerView.ViewHolder>(DIFF_CALLBACK.createAsyncConfig()) {

    /**
     * Deferred because context is unset until onAttachedToRecyclerView; the first
     * onCreateViewHolder reads it.
     */
    private val inflater = lazy(MultiselectInflaterProvider(this))

    internal lateinit var context: Context

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<MultiselectQuestionItem.MultiselectChip>() {
                override fun areItemsTheSame(
                    oldItem: MultiselectQuestionItem.MultiselectChip,
                    newItem: MultiselectQuestionItem.MultiselectChip
                ) = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: MultiselectQuestionItem.MultiselectChip,
                    newItem: MultiselectQuestionItem.MultiselectChip
                ) = oldItem.label == newItem.label && oldItem.isSelected == newItem.isSelected

                // Returns null when only the label differs, which leads to a full rebind instead.
                override fun getChangePayload(
                    oldItem: MultiselectQuestionItem.MultiselectChip,
                    newItem: MultiselectQuestionItem.MultiselectChip
                ): Any? {
                    // a selection change is sent as a payload so only the selection is updated
                    return if (oldItem.isSelected != newItem.isSelected) {
                        "payload_selection_change"
                    } else null
                }

            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MultiselectChipViewHolder
        val item = getItem(position)
        vh.bind(item)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val vh = holder as MultiselectChipViewHolder
        // An empty payload list means a full bind. Super routes it to the two-argument
        // onBindViewHolder, which sets both label and selection.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(vh, position, payloads)
        } else {
            val newItem = getItem(position)
            vh.updateSelected(newItem)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = this.inflater.value
        val holder = MultiselectChipViewHolder(inflater, parent)

        // With a null fragment, chips get no click handling.
        if (fragment != null) {
            holder.itemView.setOnClickListener {
                val listener = fragment
                val position = holder.bindingAdapterPosition
                // While an update is pending or after removal, the holder has no position. The tap
                // is then dropped so that currentList is never indexed with it.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = currentList[position]
                listener.onChipClick(item)
            }
        }
        return holder
    }

}
