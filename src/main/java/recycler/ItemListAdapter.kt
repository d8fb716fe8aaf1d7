package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a list that [setItems] replaces whole, notifying the changes that
 * [getItemComparator] (the same item) and equality (the same content) find between the two lists.
 */
abstract class ItemListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var itemList: List<T> = emptyList()

    val items: List<T>
        get() = itemList

    abstract fun getItemComparator(): (T, T) -> Boolean

    fun setItems(newItems: List<T>) {
        val oldItems = itemList
        itemList = newItems.toList()
        val sameItem = getItemComparator()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = itemList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                sameItem(oldItems[oldItemPosition], itemList[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == itemList[newItemPosition]
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = itemList.size
}
