package it.subito.favorites.impl

import ads2.Ad
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui3.applyInsets
import bindings2.AdCellLayoutBinding

class FavoriteAdsAdapter(
    private val onItemClickListener: (Ad) -> Unit,
    private val onDeleteClickListener: (Ad) -> Unit,
    private val onContactClickListener: (Ad) -> Unit,
) : ListAdapter<FavoriteAdItem, FavoriteAdViewHolder>(FavoriteAdDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * The id comes from the same ad.urn that areItemsTheSame compares, so stable ids and
     * diffing agree on item identity.
     */
    override fun getItemId(position: Int): Long = getItem(position).ad.urn.hashCode()
        .toLong()

    override fun onBindViewHolder(
        viewHolder: FavoriteAdViewHolder,
        position: Int
    ) {
        with(viewHolder) {
            // The position is read again when a row is tapped, and -1 means no position. The contact
            // and item-click callbacks check it; the delete callback does not.
            val favoriteAdItem = getItem(position)
            val ad = favoriteAdItem.ad
            bind(
                favoriteAdItem = favoriteAdItem,
                onDeleteAction = { onDeleteClickListener(ad) },
                onContactAction = {
                    if (bindingAdapterPosition != -1) {
                        onContactClickListener(ad)
                    }
                },
            )

            itemView.setOnClickListener {
                if (bindingAdapterPosition != -1) {
                    onItemClickListener(ad)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FavoriteAdViewHolder {
        val view = AdCellLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        ).apply {
            // Insets are applied once per created view, not on every bind.
            root.applyInsets()
        }

        return FavoriteAdViewHolder(view)
    }

    private class FavoriteAdDiffCallback : DiffUtil.ItemCallback<FavoriteAdItem>() {

        /**
         * Data-class equality covers ad, adMainInfoList and publicUserName, so a name change alone
         * triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: FavoriteAdItem,
            newItem: FavoriteAdItem,
        ) = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: FavoriteAdItem,
            newItem: FavoriteAdItem,
        ) = oldItem.ad.urn == newItem.ad.urn
    }
}
