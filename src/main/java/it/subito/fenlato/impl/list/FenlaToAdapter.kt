/*
 * Shows the followed sellers in a RecyclerView, with one row per CyleRenViewState and a single
 * view holder type. The two click handlers given to the adapter are passed to each row when it is
 * bound. A row tap sends the seller id to SellerClickHandler. The favorite button gets a
 * FollowedSellerAction built from the favorite handler and the row's view state. Rows are compared
 * by seller id through CyleRenIdEquality.
 */
package it.subito.fenlato.impl.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.cyleren.CyleRenItemBinding
import recycler.ItemListAdapter

internal class FenlaToAdapter(
    private val onFavoriteButtonClick: FavoriteButtonClickHandler,
    private val onSellerClick: SellerClickHandler,
) : ItemListAdapter<CyleRenViewState, RecyclerView.ViewHolder>() {

    /**
     * Item identity is the seller id, so a row whose favorite state changes still counts as the
     * same item.
     */
    override fun getItemComparator(): (
        CyleRenViewState, CyleRenViewState
    ) -> Boolean = CyleRenIdEquality()

    /**
     * The cast holds because onCreateViewHolder only ever creates CyleRenViewHolder,
     * whatever the viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CyleRenViewHolder)
            .bind(items[position], onFavoriteButtonClick, onSellerClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cyleRenItemBinding =
            CyleRenItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CyleRenViewHolder(cyleRenItemBinding)
    }

    private class CyleRenViewHolder(private val binding: CyleRenItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            cyleRenViewState: CyleRenViewState,
            onFavoriteButtonClick: FavoriteButtonClickHandler,
            onSellerClick : SellerClickHandler
        ) {
            binding.favoriteButton.setState(cyleRenViewState.favoriteState)
            binding.name.text = cyleRenViewState.cyleRen.name
            binding.avatar.loadPicture(cyleRenViewState.cyleRen.name, null)
            // The click action and the row listener are set again on every bind, so a recycled
            // holder acts on the seller it currently shows rather than on an earlier one.
            binding.favoriteButton.setOnClickAction(
                FollowedSellerAction(onFavoriteButtonClick, cyleRenViewState)
            )
            binding.root.setOnClickListener {
                onSellerClick(cyleRenViewState.cyleRen.sellerId)
            }
        }
    }
}
