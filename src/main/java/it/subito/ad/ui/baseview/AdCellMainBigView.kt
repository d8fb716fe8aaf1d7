/*
 * Renders an ad cell with a single photo that shows a photo count, plus price, title, badges,
 * promo ribbon, favorite button and location/date text. The init block reads two feature toggles
 * from the application context, inflates the layout into this view, applies vertical colors and
 * wraps the binding in an AdCellViews adapter. Every other member is a getter onto a bound view or
 * a toggle. Photo state is driven from outside through resetPhotos and setPhotoIndex.
 */
package it.subito.ad.ui.baseview

import app.config2.AdDisplay.AdDisplayMode
import app.config2.ServiceHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cellviews.AdCellViews
import cellviews.HasPhotoCount
import cellviews.HasPriceView
import cellviews.HasPromoRibbon
import ad.cell.binding.AdCellMainBigBinding
import image.clearImage
import it.subito.ad.ui.photo.PhotoCountImageView
import it.subito.common.ui.widget.CactusBadgeTextView
import it.subito.common.ui.widget.CactusEllipsizeTextView
import it.subito.common.ui.widget.CactusTextView
import it.subito.favorites.ui.VerticalFavoriteImageButton
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView
import toggles.listing.AdAvailabilityToggle
import toggles.listing.PromoRibbonToggle
import app.vertical2.VerticalColorResolver

class AdCellMainBigView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AdCellMainBaseView(context, attrs, defStyleAttr), HasPriceView,
    FavoritableAdCell, AdLocationDisplay, PhotoCountBinder, PromoRibbonView, HasPromoRibbon,
    HasPhotoCount {
    private lateinit var promoRibbonEnabled: PromoRibbonToggle
    private lateinit var adAvailabilityEnabled: AdAvailabilityToggle
    private val binding: AdCellMainBigBinding
    private val cellViews: AdCellViews

    init {
        (context.applicationContext as? ServiceHolder)?.let {
            promoRibbonEnabled = it.getRouter()
            adAvailabilityEnabled = it.getConfig()
        }
        binding = AdCellMainBigBinding.inflate(LayoutInflater.from(context), this)
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        // Its getters read the binding on each call and map price, gallery badge and title onto
        // the matching bound views.
        cellViews =
            object : AdCellViews {
                override val priceTextView: CactusTextView
                    get() = binding.adCellPriceTextView

                override val galleryBadgeTextView: VerticalCactusBadgeTextView
                    get() = binding.adCellGalleryBadgeTextView

                override val titleTextView: CactusTextView
                    get() = binding.adCellTitleTextView

                override fun getRoot(): View = binding.root
            }
    }

    // This property initializer comes after the init block, so it is assigned only once init has
    // finished, and it reads as null earlier in construction.
    override val displayMode: AdDisplayMode = AdDisplayMode.BOTH
    override val isPromoRibbonEnabled: Boolean
        get() = toggleValue(promoRibbonEnabled)
    override val availabilityEnabled: Boolean
        get() = toggleValue(adAvailabilityEnabled)
    override val shipmentAvailabilityBadge: VerticalCactusBadgeIcon
        get() = binding.adCellShipmentAvailabilityBadge
    override val locationDateTextView: CactusEllipsizeTextView
        get() = binding.adCellLocationDateTextView
    override val availabilityBadge: CactusBadgeTextView
        get() = binding.adAvailabilityBadge
    override val urgentBadgeTextView: VerticalCactusBadgeTextView
        get() = binding.adCellUrgentBadgeTextView
    override val binding2: AdCellViews
        get() = cellViews

    override val photoCountView: PhotoCountImageView
        get() = binding.adCellPhotoCountImageView
    override val promoRibbonView: VerticalCactusRibbonTextView
        get() = binding.adCellPromoRibbonTextView

    override fun resetPhotos() {
        // Only touches the image; the count is changed through setPhotoIndex.
        photoCountView.clearImage()
    }

    override fun setPhotoIndex(photoSize: Int) {
        // Passes the number of photos as the shown count, so 3 photos set a count of 3.
        photoCountView.setCount(photoSize)
    }

    override val favoriteButton: VerticalFavoriteImageButton
        get() = binding.adCellFavoriteImageButton
}
