/*
 * Binds one ad row of a RecyclerView list. The constructor looks up four child views once. bind
 * fills them from an AdItem and a FavoriteState, while updateFavorite and clearState later touch
 * only the main view.
 */
package listing

import ads2.ListingAd
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.classifieds.isBusinessType
import app.feed.item.AdItem
import app.feed.item.GalleryAdItem
import app.feed.item.ListItem2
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

internal class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val mainView: AdCellMainBaseView
    val sellerView: AdCellSellerView
    /**
     * Set only by bind, so reading it before the first bind throws.
     */
    lateinit var ad: ListingAd
    private val fenveTorView: AdCellFenveTorView
    private val infoView: AdCellInfoView

    fun bind(item: ListItem2, favoriteState: FavoriteState) {
        // Callers must pass an AdItem here, because any other ListItem2 fails this cast.
        val adItem = item as AdItem
        ad = adItem.listingAd
        // The flag tells the main view whether this row is the gallery variant.
        mainView.bindAd2(ad, item is GalleryAdItem)
        updateFavorite(favoriteState)

        // The seal view is shown only when the ad contains an item at this uri.
        val fenveTor = ad.findItemByUri("/quality_seal")
        fenveTorView.setVisibleOrGone(fenveTor != null, false)

        infoView.bind(adItem.adMainInfoList, ad.category)

        sellerView.bindAd(ad, null)
        // The seller view stays in the layout for every ad but is visible only for business ads.
        sellerView.setVisibleOrGone(ad.isBusinessType, false)
    }

    fun clearState() {
        // Each reset runs only if the main view implements that interface, so plain main views are
        // left untouched.
        if (mainView is PhotoCountBinder) {
            (mainView as PhotoCountBinder?)?.resetPhotos()
        }
        if (mainView is CarouselView) {
            (mainView as CarouselView).setSwipeEnabled(false)
        }
    }

    /**
     * This can be called on its own to refresh the favorite state without rebinding. It does
     * nothing when the main view is not a FavoritableAdCell.
     */
    fun updateFavorite(favoriteState: FavoriteState) {
        (mainView as? FavoritableAdCell)?.bindFavoriteState(favoriteState)
    }

    init {
        mainView = view.findViewById<View>(R.id.ad_main_view) as AdCellMainBaseView
        sellerView = view.findViewById<View>(R.id.ad_seller_view) as AdCellSellerView
        fenveTorView = view.findViewById<View>(R.id.ad_quality_seal_view) as AdCellFenveTorView
        infoView = view.findViewById<View>(R.id.ad_info_view) as AdCellInfoView
    }
}
