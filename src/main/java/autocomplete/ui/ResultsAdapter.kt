/*
 * Renders a list of TrackingId items in a RecyclerView as result rows, a Places attribution row or
 * a no-results row. getItemViewType picks the row kind from the item's subclass, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder then fills it: result rows
 * get the click callback, and the attribution row gets the darkMode flag fixed at construction.
 * ItemDiffCallback lets submitted lists be diffed.
 */
package autocomplete.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding6.ImageBinding
import app.binding6.TextBinding
import app.binding6.TwoTextBinding
import trackingid.TrackingId

class ResultsAdapter(
    private val darkMode: Boolean,
    private val onItemClickListener: (TrackingId.ResultId) -> Unit
) : ListAdapter<TrackingId, BaseViewHolder>(ItemDiffCallback()) {

    /**
     * Any item that is neither attribution nor no-results counts as a result, so it must be a
     * TrackingId.ResultId or the cast in onBindViewHolder fails.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is TrackingId.AttributionId -> ItemViewType.ATTRIBUTION.type
            item is TrackingId.NoResultsId -> ItemViewType.NO_RESULTS.type
            else -> ItemViewType.RESULT.type
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        return when (holder) {
            is ResultViewHolder -> holder.bind(onItemClickListener, getItem(position) as TrackingId.ResultId)
            is AttributionViewHolder -> holder.setDarkMode(darkMode)
            is NoResultsViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.RESULT.type ->
                ResultViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent))
            ItemViewType.ATTRIBUTION.type ->
                AttributionViewHolder(ImageBinding.inflate(LayoutInflater.from(parent.context), parent))
            ItemViewType.NO_RESULTS.type ->
                NoResultsViewHolder(TextBinding.inflate(LayoutInflater.from(parent.context), parent).root)
            else -> throw IllegalArgumentException("No adapter elements matching")
        }
    }

    /**
     * Rows with equal value fields count as the same row, and equals decides whether that row must
     * be rebound.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<TrackingId>() {

        override fun areItemsTheSame(oldItem: TrackingId, newItem: TrackingId): Boolean =
            oldItem.value == newItem.value

        override fun areContentsTheSame(oldItem: TrackingId, newItem: TrackingId): Boolean =
            oldItem == newItem
    }
}
