/*
 * Shows a list of adapter items in a RecyclerView by passing holder creation, binding and
 * lifecycle events to the delegates manager. The view type for a position is the delegate index
 * the manager finds for that item. That same number comes back as viewType when a holder is
 * created, so both calls must use the same numbering. Attach, detach and recycle events run the
 * base behaviour first, then forward the holder to the manager.
 */
package app.ads.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegate.AdapterDelegatesManager
import recycler.ItemListAdapter

class RelatedAdsAdapter(
    private val delegatesManager: AdapterDelegatesManager
) : ItemListAdapter<AdapterItem, RecyclerView.ViewHolder>() {

    /**
     * A single comparator instance is returned on every getItemComparator() call.
     */
    private val itemsComparator = AdItemEqualityComparator()

    override fun getItemComparator(): (AdapterItem, AdapterItem) -> Boolean = itemsComparator

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        delegatesManager.findDelegateIndex(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items[position], holder)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        delegatesManager.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegatesManager.onViewRecycled(holder)
    }
}
