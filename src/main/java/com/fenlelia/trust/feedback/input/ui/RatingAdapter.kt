/*
 * Shows Rating2 items in a RecyclerView, diffing new lists off the main thread through the async
 * config and reporting clicks through an optional callback. The diff callback matches items by id.
 * When only isSelected changed, it emits a payload so the adapter updates just the selected state
 * instead of rebinding the image and title.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.concurrency.createAsyncConfig

private val diffCallback = RatingDiffCallback()

/**
 * Adapter to bind [Rating2] items to RecyclerView.
 * @param onRatingSelected: Callback executed when user clicks on one of the list items.
 */
internal class RatingAdapter(
    private val onRatingSelected: ((Rating2) -> Unit)?,
) : ListAdapter<Rating2, RatingViewHolder>(diffCallback.createAsyncConfig()) {

    // Set when the adapter is attached; onCreateViewHolder must not run earlier, or the lazy
    // inflater reads an uninitialized context and throws.
    private lateinit var context: Context

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder =
        RatingViewHolder(inflater, parent).apply {
            itemView.setOnClickListener {
                // Reads the item when the click happens, because the holder may have been rebound
                // to another position since it was created.
                val rating = currentList[bindingAdapterPosition]
                onRatingSelected?.invoke(rating)
            }
        }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        val rating = getItem(position)
        holder.bind(rating)
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the selection changed
            holder.itemView.isSelected = getItem(position).isSelected
        }
    }
}

/**
 * Diff callback to compute DiffResult in order to minimize the recompute/redraw at the UI.
 */
internal class RatingDiffCallback : DiffUtil.ItemCallback<Rating2>() {
    override fun areItemsTheSame(oldItem: Rating2, newItem: Rating2): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Rating2, newItem: Rating2): Boolean =
        oldItem == newItem

    /**
     * Example: if old and new are equal except that isSelected goes from false to true, the
     * payload is returned; if the title changed as well, null is returned and the row gets a full
     * rebind.
     */
    override fun getChangePayload(oldItem: Rating2, newItem: Rating2): Any? =
        if (oldItem.isSelected != newItem.isSelected && oldItem.copy(isSelected = newItem.isSelected) == newItem) {
            "payload_selection_change"
        } else {
            null
        }
}
