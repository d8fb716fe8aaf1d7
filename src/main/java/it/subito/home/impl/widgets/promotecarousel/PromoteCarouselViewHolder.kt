/*
 * Binds one ad to a carousel card by setting the card width and an accessibility description built
 * from a string and the ad URL. It renders the card without the urgent marker and sets a click
 * listener built from this holder and the ad; onAdClick forwards a tap to the shared promote-ad
 * callback.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings3.PromoteCarouselCardBinding
import it.subito.home.impl.R

internal class PromoteCarouselViewHolder(
    private val binding: PromoteCarouselCardBinding,
    private val onPromoteAdClick: PromoteAdClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ad: UserAd, isAdSingleInStack: Boolean) {
        binding.root.run {
            layoutParams = layoutParams.apply {
                // A lone ad fills the row; otherwise every card takes the fixed stack carousel
                // item width.
                width = if (isAdSingleInStack) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    resources.getDimensionPixelSize(R.dimen.stack_carousel_item_width)
                }
            }
            contentDescription = "${itemView.resources.getString(R.string.home_stack_carousel_content_description)} ${ad.webUrl}"
        }

        binding.carouselCard.render(ad = ad, urgentVisible = false)

        binding.root.setOnClickListener(PromoteCarouselClickListener(this, ad))
    }

    companion object {
        @JvmStatic
        fun onAdClick(holder: PromoteCarouselViewHolder, ad: UserAd) {
            // Reports the holder's absolute adapter position at tap time, not the position it had
            // when bound.
            holder.onPromoteAdClick(ad, holder.absoluteAdapterPosition)
        }
    }
}
