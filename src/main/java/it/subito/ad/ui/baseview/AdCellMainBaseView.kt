/*
 * Binds an Ad to the shared views of an ad cell and adapts the other views to the capability
 * interfaces the concrete subclass implements. These cover location, photo count or carousel,
 * favorite, promo ribbon, price and photo count badge. One condition drives several views
 * together: the subclass has a price view, availability is enabled and the ad detail is not blank.
 * When it holds, the price colour is fixed, the location and favorite button are hidden, the
 * shipment badge is hidden and the availability badge is shown. The last bound ad is kept so
 * onVerticalChanged can apply the same condition later.
 */
package it.subito.ad.ui.baseview

import cellviews.AdCellViews
import cellviews.HasPhotoCount
import cellviews.HasPriceView
import cellviews.HasPromoRibbon
import ads2.Ad
import ads2.AdImage
import ads2.ListingAd
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.classifieds.formatPrice
import app.classifieds.isDetailBlank
import app.classifieds.isShippable
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import app.vertical2.VerticalListener
import app.vertical2.VerticalColorResolver
import it.subito.ad.ui.R
import it.subito.vertical.api.Vertical
import pricing.findItemByUri

abstract class AdCellMainBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), VerticalListener {

    /**
     * Holds the last bound ad. While it is null, before bindAd2 runs, onVerticalChanged always
     * picks the vertical colour.
     */
    private var ad: Ad? = null

    // margin used for ad cell
    private val adMargin = context.resources.getDimensionPixelSize(R.dimen.margin_l)

    abstract val binding2: AdCellViews

    final override fun onVerticalChanged(vertical: Vertical) {
        val verticalColor = if (this is HasPriceView &&
            this.availabilityEnabled &&
            ad?.isDetailBlank == false
        ) {
            ResourcesCompat.getColor(resources, R.color.colorOnPrimaryContainer, null)
        } else {
            VerticalColorResolver.colorOf(resources, vertical)
        }
        binding2.priceTextView.setTextColor(verticalColor)
    }

    fun bindAd2(ad: Ad, displaySellerProfile: Boolean) {
        // Binding an equal ad again returns before any view changes, even when
        // displaySellerProfile differs.
        if (this.ad == ad) {
            return
        }
        this.ad = ad

        binding2.titleTextView.text = ad.title

        binding2.priceTextView.apply {
            text = ad.formatPrice
            setVisibleOrGone(ad.formatPrice != null, animated = false)
        }

        (this as? AdLocationDisplay)?.run {
            if (this@AdCellMainBaseView is HasPriceView && this@AdCellMainBaseView.availabilityEnabled &&
                !ad.isDetailBlank
            ) {
                locationDateTextView.hide(animated = false)
                locationDateTextView.text = ""
            } else {
                locationDateTextView.show(animated = false)
                bindAd(ad, displaySellerProfile)
            }
        }

        when (this) {
            is PhotoCountBinder -> {
                // An ad with no images falls back to an AdImage built from an empty string, so
                // showAdImage still runs and the photo index is set to 0.
                val firstAdImage = ad.images.firstOrNull() ?: AdImage("")
                showAdImage(firstAdImage, ad.category.id)
                setPhotoIndex(ad.images.size)
            }
            is CarouselView -> {
                setAdImages(ad.category.id, ad.images)
                setCarouselPosition(ad.images.size)
            }
        }
        binding2.galleryBadgeTextView.setVisibleOrGone(displaySellerProfile, animated = false)

        (this as? FavoritableAdCell)?.run {
            // The favorite button gets the margin_l dimension as padding on every side; the value
            // is read once at construction.
            favoriteButton.setPadding(adMargin, adMargin, adMargin, adMargin)

            if (this@AdCellMainBaseView is HasPriceView) {
                favoriteButton.setVisibleOrGone(!this@AdCellMainBaseView.availabilityEnabled || ad?.isDetailBlank == true, animated = false)
            } else {
                favoriteButton.show(animated = false)
            }
        }

        if (this is HasPromoRibbon &&
            this is HasPriceView &&
            this.availabilityEnabled &&
            !ad.isDetailBlank
        ) {
            shipmentAvailabilityBadge.hide(animated = false)
        } else if (this is HasPromoRibbon) {
            shipmentAvailabilityBadge.setVisibleOrGone(ad.isShippable, animated = false)
        }

        if (this is PromoRibbonView) {
            // The ad counts as paid for exposure when it has a pricing item at the /promotions
            // URI.
            val paidForExposure = ad.findItemByUri("/promotions") != null
            bindPromoRibbon(this, paidForExposure)
        }

        if (this is HasPriceView) {
            availabilityBadge.setVisibleOrGone(availabilityEnabled && !ad.isDetailBlank, animated = false)
        }

        if (this is HasPhotoCount) {
            // Only a ListingAd can show the urgent badge; a null talviTecVisibility or an urgent
            // flag that is not true hides it.
            urgentBadgeTextView.setVisibleOrGone(ad is ListingAd && ad.talviTecVisibility?.urgent == true, animated = false)
        }
    }
}
