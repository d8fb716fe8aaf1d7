/*
 * Lists the selectable options for a question as TextViews, diffing new lists by id and equality
 * through ListAdapter. A copy of the last non-null submitted list is kept in options for binding.
 * Clicks report the holder's adapter position to the listener, which setListener can replace with
 * a PresenterSelectionListener.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.concurrency.createAsyncConfig

internal class OptionAdapter(
    private var listener: OptionSelectionListener? = null
) : ListAdapter<OptionItem, OptionAdapter.OptionViewHolder>(
    diffCallback.createAsyncConfig()
) {
    private var options: List<OptionItem> = listOf()

    fun setListener(listener: PresenterSelectionListener?) {
        this.listener = listener
    }

    /**
     * The context is set only in onAttachedToRecyclerView, so the lazy inflater fails if a holder
     * is created before the adapter is attached.
     */
    private lateinit var context: Context
    private val inflater by lazy { LayoutInflater.from(context) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        options[holder.bindingAdapterPosition].apply option@{
            (holder.itemView as TextView).apply {
                text = this@option.text.toString()
                isEnabled = this@option.enabled
                isSelected = this@option.selected
                // The accessibility text gets the zero-based position and the option count, for
                // example 0 and 3 for the first of three options.
                contentDescription =
                    holder.itemView.resources.getString(R.string.common_accessibility_list_item, position, options.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        inflater.inflate(R.layout.list_item_feedback_input_options, parent, false).let {
            OptionViewHolder(it).apply { itemView.setOnClickListener { notifyItemClicked(this@OptionAdapter, this) } }
        }

    override fun submitList(list: List<OptionItem>?) {
        super.submitList(list)
        if (list != null) {
            options = list
        }
    }

    internal class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<OptionItem>() {
            override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
         * removed.
         */
        private fun notifyItemClicked(adapter: OptionAdapter, holder: OptionViewHolder) {
            adapter.listener?.onOptionSelected(holder.bindingAdapterPosition)
        }
    }
}
