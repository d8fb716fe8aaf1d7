/*
 * Shows service points as item_details rows, diffing submitted lists first by id and then by
 * equality so only changed rows are rebound. Every row gets the same indicator flag and click
 * callback given at construction.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding3.ItemDetailsBinding
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R

internal class ServicePointsListAdapter(
    private val showIndicator: Boolean,
    private val onItemClickListener: (ServicePoint) -> Unit
) : ListAdapter<ServicePoint, ServicePointViewHolder>(ServicePointDiffCallback()) {

    /**
     * Every position maps to the holder's one view type, so all rows share one recycled pool.
     */
    override fun getItemViewType(position: Int): Int {
        val element = getItem(position)
        return ServicePointViewHolder.viewType
    }

    override fun onBindViewHolder(holder: ServicePointViewHolder, position: Int) {
        val element = getItem(position)
        holder.bind(showIndicator, onItemClickListener, element)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
     * so layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicePointViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ServicePointViewHolder(
            ItemDetailsBinding.bind(
                layoutInflater.inflate(
                    R.layout.item_details,
                    parent,
                    false
                )
            )
        )
    }

    private class ServicePointDiffCallback : DiffUtil.ItemCallback<ServicePoint>() {
        override fun areItemsTheSame(
            oldItem: ServicePoint,
            newItem: ServicePoint
        ): Boolean {
            // Rows match by id, so a point whose other fields change keeps its row and is rebound
            // in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ServicePoint,
            newItem: ServicePoint
        ): Boolean {
            // Relies on ServicePoint's equals; false triggers a rebind of that row.
            return oldItem == newItem
        }
    }
}
