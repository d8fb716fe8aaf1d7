/*
 * Small ad card with favourite, photo-count, promo-ribbon and shipment badge views, but no
 * availability or urgent badges. Only the promo-ribbon toggle is read from the application's
 * ServiceHolder. As a result, isPromoRibbonEnabled throws UninitializedPropertyAccessException
 * when the application context is not a ServiceHolder.
 */
package it.subito.ad.ui.baseview.small

import cellviews.HasPromoRibbon
import android.content.Context
import android.util.AttributeSet
import app.config2.ServiceHolder
import app.image.clearImage
import it.subito.ad.ui.baseview.FavoritableAdCell
import it.subito.ad.ui.baseview.PhotoCountBinder
import it.subito.ad.ui.baseview.PromoRibbonView
import it.subito.ad.ui.photo.PhotoCountImageView
import it.subito.favorites.ui.VerticalFavoriteImageButton
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView
import toggles.listing.PromoRibbonToggle

class MainAdCardSmallBaseView : AdCardSmallBaseView, FavoritableAdCell, PhotoCountBinder,
    PromoRibbonView, HasPromoRibbon {

    constructor(context: Context) : super(context) {
        (context.applicationContext as? ServiceHolder)?.let {
            // The same router value as in the listing card is used here as the promo-ribbon
            // toggle.
            promoRibbonEnabled = it.router
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.applicationContext as? ServiceHolder)?.let {
            promoRibbonEnabled = it.router
        }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        (context.applicationContext as? ServiceHolder)?.let {
            promoRibbonEnabled = it.router
        }
    }

    private lateinit var promoRibbonEnabled: PromoRibbonToggle

    override val shipmentAvailabilityBadge: VerticalCactusBadgeIcon
        get() = binding.adCellShipmentAvailabilityBadge

    override val photoCountView: PhotoCountImageView
        get() = binding.adCellPhotoCountImageView

    /**
     * Evaluates the toggle each time bindPromoRibbon combines it with the ad's promo-plus flag.
     */
    override val isPromoRibbonEnabled: Boolean
        get() = promoRibbonEnabled.evaluate()

    override val promoRibbonView: VerticalCactusRibbonTextView
        get() = binding.adCellPromoRibbonTextView

    override val favoriteButton: VerticalFavoriteImageButton
        get() = binding.adCellFavoriteImageButton

    override fun resetPhotos() {
        // Resets by clearing the image; the count is set only through setPhotoIndex.
        photoCountView.clearImage()
    }

    override fun setPhotoIndex(idx: Int) {
        photoCountView.setCount(idx)
    }
}
