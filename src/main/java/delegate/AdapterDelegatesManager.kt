/*
 * Dispatches RecyclerView adapter callbacks to delegates by their position in the list.
 * findDelegateIndex returns the first delegate that accepts an item, and that index serves as the
 * view type. Later calls look up delegates[viewType] or delegates[holder.itemViewType], so the
 * list order decides which delegate wins and must stay fixed.
 */
package delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.adapter.AdapterItem

class AdapterDelegatesManager(
    adapterDelegates: List<CellDelegate>,
) {

    private val delegates = adapterDelegates

    /**
     * With delegates [A, B] that both accept an item, the result is 0. The method throws
     * IllegalStateException when none accepts it.
     */
    fun findDelegateIndex(item: AdapterItem): Int {
        return delegates.indexOfFirst { it.canHandle(item) }
            .takeIf { it != -1 }
            ?: throw IllegalStateException("Missing DelegateAdapter for $item")
    }

    fun onBindViewHolder(item: AdapterItem, holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].bindViewHolder(item, holder)
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType].createViewHolder(parent)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewRecycled(holder)
    }

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewDetached(holder)
    }

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewAttached(holder)
    }
}
