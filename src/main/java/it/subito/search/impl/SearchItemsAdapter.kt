/*
 * Shows autocomplete suggestions in a RecyclerView and forwards row clicks and action-button
 * clicks to an optional listener. Each bind fills a row from the item at that position and sets
 * new click handlers. The handlers look the item up again at click time, using the holder's
 * current adapter position, so a click goes to whatever item the row shows at that moment.
 */
package it.subito.search.impl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.ListItemBinding
import app.ui3.setVisibleOrGone

class SearchItemsAdapter<T>(
    private var items: List<AutocompleteItem<T>>,
    private val listener: ItemClickListener<T>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item's hash code, so items that compare equal get the same id.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).run {
            val currentItem = items[position]
            binding.subtitleText.text = currentItem.query
            binding.titleText.text = currentItem.hint

            binding.imageView.setImageResource(
                when {
                    currentItem.isFromHistory -> R.drawable.ic_history
                    else -> R.drawable.ic_search
                }
            )

            // The action button is shown only for highlighted items and is hidden for all others.
            binding.actionButton.setVisibleOrGone(currentItem.isHighlighted, false)
            itemView.setOnClickListener { dispatchItemClick(this, this@SearchItemsAdapter) }
            binding.actionButton.setOnClickListener { dispatchRightIconClick(this, this@SearchItemsAdapter) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    companion object {
        @JvmStatic
        fun <T> dispatchItemClick(
            holder: ItemViewHolder,
            adapter: SearchItemsAdapter<T>
        ) {
            val position = holder.absoluteAdapterPosition
            // NO_POSITION means the holder is no longer tied to a position, for example while it
            // is being removed, so the click is dropped; a null listener also drops it.
            if (position != RecyclerView.NO_POSITION) {
                val currentItem = adapter.items[position]
                adapter.listener?.onItemClick(currentItem)
            }
        }

        private fun <T> dispatchRightIconClick(
            holder: ItemViewHolder,
            adapter: SearchItemsAdapter<T>
        ) {
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val currentItem = adapter.items[position]
                adapter.listener?.onRightIconClick(currentItem)
            }
        }
    }

    class ItemViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener<T> {

        fun onItemClick(item: AutocompleteItem<T>)

        fun onRightIconClick(item: AutocompleteItem<T>)
    }
}
