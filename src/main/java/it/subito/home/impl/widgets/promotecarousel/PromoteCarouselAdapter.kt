/*
 * Shows the list of ads as carousel cards, inflating one card binding for each holder. It passes
 * the same click listener into every holder, and plain ad equality decides item identity.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings3.PromoteCarouselCardBinding
import recycler.ItemListAdapter

internal class PromoteCarouselAdapter(
    private val onPromoteAdClick: PromoteAdClickListener
) : ItemListAdapter<UserAd, PromoteCarouselViewHolder>() {

    private val itemComparator = AdItemEqualityComparator()
    override fun getItemComparator(): (UserAd, UserAd) -> Boolean = itemComparator

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromoteCarouselViewHolder {
        val promoteCarouselBinding =
            PromoteCarouselCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        return PromoteCarouselViewHolder(promoteCarouselBinding, onPromoteAdClick)
    }

    override fun onBindViewHolder(holder: PromoteCarouselViewHolder, position: Int) {
        val ad = items[position]
        // Only a list of exactly one ad marks its item as alone, and the holder then stretches it
        // to full width; with two ads, neither is marked.
        val isAdSingleInStack = 0 == position && 1 == items.size
        holder.bind(ad, isAdSingleInStack)
    }
}
