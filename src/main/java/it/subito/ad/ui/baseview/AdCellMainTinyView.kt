/*
 * Renders the compact ad cell: a photo with count, price, description, a top badge, a shipment
 * badge, a promo ribbon and location text, with no favorite or availability support. Only the
 * promo ribbon toggle is read from the application context. The layout is inflated into this view
 * and vertical colors are applied. An AdCellViews adapter maps the generic price, badge and title
 * slots onto this layout's own view names.
 */
package it.subito.ad.ui.baseview

import app.config2.AdDisplay.AdDisplayMode
import app.config2.ServiceHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cellviews.AdCellViews
import cellviews.HasPromoRibbon
import ad.cell.binding.AdCellMainTinyBinding
import app.image.clearImage
import it.subito.ad.ui.photo.PhotoCountImageView
import it.subito.common.ui.widget.CactusEllipsizeTextView
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView
import toggles.listing.PromoRibbonToggle
import app.vertical2.VerticalColorResolver

class AdCellMainTinyView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AdCellMainBaseView(context, attrs, defStyleAttr), PhotoCountBinder,
    HasPromoRibbon, PromoRibbonView, AdLocationDisplay {
    private lateinit var promoRibbonEnabled: PromoRibbonToggle
    // Public, unlike the other cells, so callers can reach the bound views directly.
    val binding: AdCellMainTinyBinding
    private val cellViews: AdCellViews

    init {
        (context.applicationContext as? ServiceHolder)?.let { promoRibbonEnabled = it.getRouter() }
        binding = AdCellMainTinyBinding.inflate(LayoutInflater.from(context), this)
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        cellViews =
            object : AdCellViews {
                override val priceTextView: CactusTextView
                    get() = binding.priceText

                override val galleryBadgeTextView: VerticalCactusBadgeTextView
                    get() = binding.topBadge

                // The title slot is the description text, while locationDateTextView uses the view
                // named titleText.
                override val titleTextView: CactusTextView
                    get() = binding.descriptionText

                override fun getRoot(): View = binding.root
            }
    }

    // Fixed to LOCATION, the same mode bindAd forces when turbo enlarge is on, so this cell
    // formats the same text either way.
    override val displayMode: AdDisplayMode = AdDisplayMode.LOCATION
    override val isPromoRibbonEnabled: Boolean
        get() = promoRibbonEnabled.evaluate()
    override val locationDateTextView: CactusEllipsizeTextView
        get() = binding.titleText
    override val shipmentAvailabilityBadge: VerticalCactusBadgeIcon
        get() = binding.badgeIcon
    override val promoRibbonView: VerticalCactusRibbonTextView
        get() = binding.ribbon
    override val photoCountView: PhotoCountImageView
        get() = binding.photoCount
    override val binding2: AdCellViews
        get() = cellViews

    override fun resetPhotos() {
        photoCountView.clearImage()
    }

    override fun setPhotoIndex(photoSize: Int) {
        photoCountView.setCount(photoSize)
    }
}
