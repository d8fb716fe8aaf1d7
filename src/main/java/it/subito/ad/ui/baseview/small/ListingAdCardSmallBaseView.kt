/*
 * Small ad card for listings that exposes favourite, photo-count, promo-ribbon, availability,
 * shipment and urgent badge views on top of the base card. Each constructor pulls the promo-ribbon
 * and availability toggles from the application's ServiceHolder. The ribbon and availability flags
 * evaluate those toggles on every read. Photo binding goes through PhotoCountBinder, with
 * resetPhotos clearing the image and setPhotoIndex updating the shown count.
 */
package it.subito.ad.ui.baseview.small

import cellviews.HasPhotoCount
import cellviews.HasPriceView
import cellviews.HasPromoRibbon
import android.content.Context
import android.util.AttributeSet
import app.config2.ServiceHolder
import app.image.clearImage
import it.subito.ad.ui.baseview.FavoritableAdCell
import it.subito.ad.ui.baseview.PhotoCountBinder
import it.subito.ad.ui.baseview.PromoRibbonView
import it.subito.ad.ui.photo.PhotoCountImageView
import it.subito.common.ui.widget.CactusBadgeTextView
import it.subito.favorites.ui.VerticalFavoriteImageButton
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView
import toggles.listing.AdAvailabilityToggle
import toggles.listing.PromoRibbonToggle

class ListingAdCardSmallBaseView : AdCardSmallBaseView, HasPriceView, FavoritableAdCell,
    PhotoCountBinder, PromoRibbonView, HasPromoRibbon, HasPhotoCount {

    /**
     * Both toggles are set only when the application context implements ServiceHolder. Without it,
     * reading isPromoRibbonEnabled or availabilityEnabled throws
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context) {
        (context.applicationContext as? ServiceHolder)?.let {
            // The holder's router value serves as the promo-ribbon toggle and its config value as
            // the availability toggle; all three constructors repeat this.
            promoRibbonEnabled = it.router
            adAvailabilityEnabled = it.config
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.applicationContext as? ServiceHolder)?.let {
            promoRibbonEnabled = it.router
            adAvailabilityEnabled = it.config
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        (context.applicationContext as? ServiceHolder)?.let {
            promoRibbonEnabled = it.router
            adAvailabilityEnabled = it.config
        }
    }

    /**
     * lateinit because these are assigned only inside the conditional blocks of the constructors.
     */
    private lateinit var promoRibbonEnabled: PromoRibbonToggle
    private lateinit var adAvailabilityEnabled: AdAvailabilityToggle

    override val availabilityBadge: CactusBadgeTextView
        get() = binding.adAvailabilityBadge

    override val shipmentAvailabilityBadge: VerticalCactusBadgeIcon
        get() = binding.adCellShipmentAvailabilityBadge

    override val photoCountView: PhotoCountImageView
        get() = binding.adCellPhotoCountImageView

    /**
     * Not cached: a change in the toggle's result shows up the next time bindPromoRibbon reads
     * this.
     */
    override val isPromoRibbonEnabled: Boolean
        get() = promoRibbonEnabled.evaluate()

    override val promoRibbonView: VerticalCactusRibbonTextView
        get() = binding.adCellPromoRibbonTextView

    override val favoriteButton: VerticalFavoriteImageButton
        get() = binding.adCellFavoriteImageButton

    override val urgentBadgeTextView: VerticalCactusBadgeTextView
        get() = binding.adCellUrgentBadgeTextView

    override fun resetPhotos() {
        photoCountView.clearImage()
    }

    override fun setPhotoIndex(idx: Int) {
        // Only the count is updated here; the image itself is loaded by showAdImage.
        photoCountView.setCount(idx)
    }

    /**
     * Evaluated on each read, like the promo-ribbon flag.
     */
    override val availabilityEnabled: Boolean
        get() = adAvailabilityEnabled.evaluate()
}
