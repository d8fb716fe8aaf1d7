/*
 * Shows summary rows in a RecyclerView with a single view type: every row is a SummaryViewHolder
 * over an inflated BadgeTextBinding, and items are compared with SummaryItemComparator.
 */
package fees.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.BadgeTextBinding
import recycler.ItemListAdapter

class SummaryAdapter : ItemListAdapter<SummaryItemModel, RecyclerView.ViewHolder>() {

    /**
     * One comparator instance is reused for every comparison.
     */
    private val itemComparator = SummaryItemComparator()

    override fun getItemComparator(): Function2<SummaryItemModel, SummaryItemModel, Boolean> = itemComparator
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only SummaryViewHolder instances.
        holder as SummaryViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =  BadgeTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SummaryViewHolder(view)
    }

}
