package adapters2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ads2.ListingAd
import adutils.adIsBusiness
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

    val mainView: AdCellMainBaseView = view.findViewById(R.id.ad_cell_main)
    val sellerView: AdCellSellerView = view.findViewById(R.id.ad_seller_info)
    private val fenveTorView: AdCellFenveTorView = view.findViewById(R.id.ad_quality_seal)
    private val infoView: AdCellInfoView = view.findViewById(R.id.ad_info)

    /**
     * Assigned in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ad: ListingAd

    fun bind(
        item: ShopListItem,
        favoriteState: FavoriteState
    ) {
        // Unchecked cast: any other ShopListItem subtype throws ClassCastException, so only ad
        // items may be bound here.
        val adItem = item as ShopListItem.AdListItem
        ad = adItem.listingAd
        mainView.bindAd2(ad, displayPriceDecrease = false)
        updateFavorite(favoriteState)

        // The seal shows only when the ad has an item at /quality_seal, taking no space otherwise.
        setVisibleOrGone(
            v = fenveTorView,
            visible = findItemByUri(ad, "/quality_seal") != null,
            keepSpaceWhenHidden = false
        )

        val adInfo = adItem.adMainInfoList.orEmpty()
        infoView.bindInfo(adInfo, ad.category)
        sellerView.bindAd(ad, null)

        // Seller details are bound for every ad but stay visible only for business ads.
        setVisibleOrGone(sellerView, adIsBusiness(ad), false)
    }

    /**
     * Only main views implementing PhotoCountBinder or CarouselView need resetting; swiping is
     * left disabled.
     */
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
