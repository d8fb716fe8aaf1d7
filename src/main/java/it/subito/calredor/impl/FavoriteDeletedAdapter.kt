/*
 * Renders a deleted-favorite screen as a list of two item kinds, a header and ad cells.
 * getItemViewType maps each kind to a view type (1 for the header, 2 for an ad cell).
 * onCreateViewHolder turns that number into the matching holder, and onBindViewHolder casts the
 * item at the same position to feed it. Taps on a cell go to the two constructor callbacks. The
 * comparator handed to the base adapter matches any header with any header and ad cells by ad urn.
 */
package it.subito.calredor.impl

import recycler.ItemListAdapter
import ads2.Ad
import ads2.Category2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.applyFontToSubTexts
import app.ui3.applyInsets
import app.ui3.setVisibleOrGone
import cactus.tokens.toSpacings
import it.subito.R
import it.subito.ad.ui.baseview.small.MainAdCardSmallBaseView
import it.subito.favorites.ui.FavoriteState
import placeholder.PlaceholderResolver
import views.binding.PhotoCountItemBinding

/**
 * onAdClick receives the ad when its whole cell is tapped, and onFavoriteAdClick receives it when
 * the cell's favorite control is tapped.
 */
internal class FavoriteDeletedAdapter(
    private val onAdClick: (Ad) -> Unit,
    private val onFavoriteAdClick: (Ad) -> Unit
) : ItemListAdapter<FavoriteDeletedAdapter.Item, RecyclerView.ViewHolder>() {

    override fun getItemComparator(): Function2<Item, Item, Boolean> = FavoriteItemComparator()

    /**
     * These numbers must match the branches in onCreateViewHolder. The when is exhaustive over the
     * sealed Item, so a new Item subclass will not compile here until it gets a type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Item.Header -> 1
            is Item.AdCell -> 2
        }
    }

    /**
     * Any view type other than 1 or 2 reaches the else branch and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                HeaderViewHolder(
                    PhotoCountItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            2 -> {
                // Ad cells are built in code rather than inflated, full width and as tall as their
                // content.
                val mainAdCardSmallBaseView = MainAdCardSmallBaseView(parent.context).also {
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    it.layoutParams = layoutParams
                    it.setBackgroundResource(2131231560)
                    // setPadding replaces all four paddings, so the only one left is the bottom
                    // itemSpacing, which separates one cell from the next.
                    it.setPadding(0, 0, 0, it.resources.toSpacings.itemSpacing)
                    it.applyInsets()
                }
                AdCellViewHolder(mainAdCardSmallBaseView)
            }
            else -> {
                throw IllegalArgumentException("viewType $viewType not supported")
            }
        }
    }

    /**
     * Each cast holds because RecyclerView created this holder for the view type of the item at
     * this same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val it = items[position] as Item.Header
                holder.bind(it.adTitle, it.adCategory, it.showMessage)
            }
            is AdCellViewHolder -> {
                val it = items[position] as Item.AdCell
                holder.bind(it.ad, it.favoriteState)
            }
        }
    }

    internal inner class AdCellViewHolder(
        private val cellView: MainAdCardSmallBaseView
    ) : RecyclerView.ViewHolder(cellView) {

        public fun bind(ad: Ad, favoriteState: FavoriteState) {
            cellView.bindAd2(ad, false)
            cellView.bindFavoriteState(favoriteState)
            // A favorite click listener is bound in this call only when the state is not LOADING.
            if (favoriteState != FavoriteState.LOADING) {
                cellView.bindFavoriteClickListener {
                    onFavoriteAdClick(ad)
                }
            }
            // The listener is set again on every bind, so a recycled view reports the ad it
            // currently shows.
            cellView.setOnClickListener {
                this@FavoriteDeletedAdapter.onAdClick(ad)
            }
        }
    }

    internal class HeaderViewHolder(
        private val binding: PhotoCountItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * The subtitle is visible only when showMessage is true and gone otherwise, so it takes no
         * space when hidden.
         */
        public fun bind(adTitle: String, adCategory: Category2, showMessage: Boolean) {
            val view: View = this.itemView
            binding.titleText.text = adTitle
            binding.photoCount.setImageResource(
                PlaceholderResolver.getCategoryPlaceholder(view.context, adCategory.id)
            )
            // For a title "Bike" the text becomes "Bike " followed by the suffix string. The title
            // part alone is then passed to applyFontToSubTexts for styling.
            val text: String = adTitle + " " + view.context.getString(R.string.favorite_deleted_message_header_suffix)
            val subtitle: TextView = binding.subtitleText
            subtitle.text = text.applyFontToSubTexts(view.context, arrayOf(adTitle), false)
            subtitle.setVisibleOrGone(showMessage, false)
        }
    }

    /**
     * Sealed, so both getItemViewType and the comparator can match every case without an else
     * branch.
     */
    public sealed class Item {

        public data class Header(
            public val adTitle: String,
            public val adCategory: Category2,
            public val showMessage: Boolean
        ) : Item()

        public data class AdCell(
            public val ad: Ad,
            public val favoriteState: FavoriteState
        ) : Item()
    }
}
