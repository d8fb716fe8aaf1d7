/*
 * Binds one favourite ad cell, filling the card, the info rows and the seller view. The delete
 * callback goes on the card's favourite toggle, and the contact callback goes on the reply method
 * chosen for the ad.
 */
package it.subito.favorites.impl

import ads2.ListingAd
import androidx.recyclerview.widget.RecyclerView
import app.reply.ReplyChannelResolver
import bindings2.AdCellLayoutBinding
import it.subito.favorites.ui.FavoriteState

class FavoriteAdViewHolder(private val binding: AdCellLayoutBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(
        favoriteAdItem: FavoriteAdItem,
        onDeleteAction: () -> Unit,
        onContactAction: () -> Unit
    ) {
        val ad = favoriteAdItem.ad
        val smallCardView = binding.smallCardView
        smallCardView.bindAd2(ad, false)
        // Items in this list are favourites, so the favourite state is always shown as on.
        smallCardView.bindFavoriteState(FavoriteState.ON)
        binding.infoView.bind(favoriteAdItem.adMainInfoList, ad.category)

        binding.sellerView.apply {
            // Every listed ad is a favourite's ListingAd.
            bindAd(ad as ListingAd, favoriteAdItem.publicUserName)
            // The receiver here is the smallCardView local, not the seller view, even though the
            // call sits inside the apply block.
            smallCardView.bindFavoriteClickListener(onDeleteAction)
            setReplyMethod(ReplyChannelResolver.getChannel(ad), onContactAction)
        }
    }
}
