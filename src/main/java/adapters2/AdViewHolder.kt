/*
 * Binds one ad row. bind casts the list item to an ad item and keeps its ad, then fills the main
 * card, favourite state, quality-seal badge, info rows and seller strip from it. reset and
 * updateFavorite act on the main card only when it implements the matching interface, and
 * otherwise do nothing.
 */
package adapters2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ads2.ListingAd
import app.listitems.ShopListItem
import app.ui3.setVisibleOrGone
import it.subito.ad.ui.AdCellFenveTorView
import it.subito.ad.ui.AdCellSellerView
import it.subito.ad.ui.baseview.AdCellMainBaseView
import it.subito.ad.ui.baseview.CarouselView
import it.subito.ad.ui.baseview.FavoritableAdCell
import it.subito.ad.ui.baseview.PhotoCountBinder
import it.subito.ad.ui.info.AdCellInfoView
import it.subito.favorites.ui.FavoriteState
import pricing.findItemByUri

/**
 * The ViewHolder for ad items.
 */
class AdViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {

    val mainView: AdCellMainBaseView = view.findViewById(R.id.cardView)!!
    val sellerView: AdCellSellerView = view.findViewById(R.id.sellerView)!!
    private val fenveTorView: AdCellFenveTorView = view.findViewById(R.id.fenveTorView)!!
    private val infoView: AdCellInfoView = view.findViewById(R.id.adInfoView)!!

    /**
     * Set on each bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ad: ListingAd

    fun bind(
        item: ShopListItem,
        favoriteState: FavoriteState
    ) {
        // Any other ShopListItem subtype throws ClassCastException here.
        val adItem = item as ShopListItem.AdListItem
        ad = adItem.listingAd
        mainView.bindAd2(ad, displaySellerProfile = false)
        updateFavorite(favoriteState)

        // Shown only when the ad has an entry under the /quality_seal URI.
        fenveTorView.setVisibleOrGone(
            visible = ad.findItemByUri("/quality_seal") != null,
            animated = false
        )

        val adInfo = adItem.adMainInfoList.orEmpty()
        infoView.bind(adInfo.filterNotNull(), ad.category)
        sellerView.bindAd(ad, null)

        // The seller strip is bound for every ad but is visible only for company ads.
        sellerView.setVisibleOrGone(ad.isCompany, false)
    }

    fun reset() {
        if (mainView is PhotoCountBinder) {
            mainView.resetPhotos()
        }

        if (mainView is CarouselView) {
            mainView.setSwipeEnabled(false)
        }
    }

    fun updateFavorite(favoriteState: FavoriteState) {
        (mainView as? FavoritableAdCell)?.bindFavoriteState(favoriteState)
    }
}
