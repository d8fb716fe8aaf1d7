/*
 * Renders an ad cell whose photos sit in a swipeable carousel with a page indicator and an
 * onboarding overlay, next to price, title, badges, promo ribbon, favorite button and
 * location/date text. The init block reads two feature toggles from the application context,
 * inflates the layout into this view, applies vertical colors, builds an AdCellViews adapter over
 * the binding and wires carousel scroll and click listeners that receive this cell. The interface
 * members are getters that read the binding on each access. The item listener is the only state
 * set after construction: setItemClickListener stores it and listingSink reads it back.
 */
package it.subito.ad.ui.baseview

import app.config2.AdDisplay.AdDisplayMode
import app.config2.ServiceHolder
import ads2.AdImage
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cellviews.AdCellViews
import cellviews.HasPhotoCount
import cellviews.HasPriceView
import cellviews.HasPromoRibbon
import ad.cell.binding.AdCellMainBigCarouselBinding
import it.subito.ad.ui.baseview.CarouselView.CarouselHelper.bindCarousel
import it.subito.ad.ui.photo.carousel.VerticalPhotoCarouselView
import it.subito.common.ui.widget.CactusBadgeTextView
import it.subito.common.ui.widget.CactusEllipsizeTextView
import it.subito.common.ui.widget.CactusTextView
import it.subito.common.ui.widget.PageIndicatorView
import it.subito.common.ui.widget.RoundedLabelView
import it.subito.favorites.ui.VerticalFavoriteImageButton
import it.subito.ad.ui.baseview.CarouselView.Sides as AdSwipeListener
import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView
import toggles.listing.AdAvailabilityToggle
import toggles.listing.PromoRibbonToggle
import app.vertical2.VerticalColorResolver
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.extensions.setVisible as applyVisibility

class AdCellMainBigCarouselView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AdCellMainBaseView(context, attrs, defStyleAttr), HasPriceView,
    FavoritableAdCell, AdLocationDisplay, CarouselView, PromoRibbonView, HasPromoRibbon,
    HasPhotoCount {
    private val binding: AdCellMainBigCarouselBinding
    private lateinit var promoRibbonEnabled: PromoRibbonToggle
    private lateinit var adAvailabilityEnabled: AdAvailabilityToggle
    private var listingListener: AdSwipeListener? = null
    private val cellViews: AdCellViews

    // The toggles are assigned only when the application context is a ServiceHolder; otherwise
    // they stay uninitialized and reading isPromoRibbonEnabled or availabilityEnabled throws.
    init {
        (context.applicationContext as? ServiceHolder)?.let {
            promoRibbonEnabled = it.getRouter()
            adAvailabilityEnabled = it.getConfig()
        }
        binding = AdCellMainBigCarouselBinding.inflate(LayoutInflater.from(context), this)
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        // The adapter's getters look up views in the binding on every call rather than caching
        // them, and the adapter is exposed as binding2.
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
        // Must come after the binding assignment, because photoCarouselView reads the binding.
        photoCarouselView.setPhotoChangeListener(CarouselScrollListener(this))
        photoCarouselView.setPhotoClickListener(CarouselClickListener(this))
    }

    override val displayMode: AdDisplayMode
        get() = AdDisplayMode.BOTH
    override val availabilityBadge: CactusBadgeTextView
        get() = binding.adAvailabilityBadge

    val photoCarouselLabel: RoundedLabelView
        get() = binding.adCellPhotoCarouselLabel

    val listingSink: AdSwipeListener?
        get() = listingListener
    override val binding2: AdCellViews
        get() = cellViews
    val photoIndicator: PageIndicatorView
        get() = binding.photoIndicator
    val photoCarouselView: VerticalPhotoCarouselView
        get() = binding.adCellPhotoCarouselView
    // Asks the toggle on every read instead of storing the result.
    override val availabilityEnabled: Boolean
        get() = adAvailabilityEnabled.evaluate()
    override val shipmentAvailabilityBadge: VerticalCactusBadgeIcon
        get() = binding.adCellShipmentAvailabilityBadge
    override val urgentBadgeTextView: VerticalCactusBadgeTextView
        get() = binding.adCellUrgentBadgeTextView
    override val locationDateTextView: CactusEllipsizeTextView
        get() = binding.adCellLocationDateTextView
    override val isPromoRibbonEnabled: Boolean
        get() = promoRibbonEnabled.evaluate()
    override val promoRibbonView: VerticalCactusRibbonTextView
        get() = binding.adCellPromoRibbonTextView
    val parentView: View?
        /** Null when the root's parent isn't a View.  */
        get() = binding.root.parent as? View

    // Hides the onboarding overlay
    override fun resetCarousel() {
        binding.onboardingView.setVisible(false)
        binding.onboardingTextView.setVisible(false)
        binding.onboardingAnimationView.setVisible(false)
    }

    override fun setCarouselPosition(carouselSize: Int) {
        // Uses the carousel size as the indicator's page count, so 5 photos give the indicator 5
        // pages.
        photoIndicator.setPageCount(carouselSize)
    }

    override val favoriteButton: VerticalFavoriteImageButton
        get() = binding.adCellFavoriteImageButton

    // Delegates to the shared carousel helper, which takes its arguments in the opposite order:
    // photos first, category id second.
    override fun setAdImages(categoryId: String, photoUrls: List<AdImage>) = bindCarousel(photoUrls, categoryId)

    override fun setItemClickListener(onListingClickListener: AdSwipeListener?) {
        // Passing null clears the stored listener; listingSink returns whatever was stored last.
        listingListener = onListingClickListener
    }

    // Applies the given visibility to the onboarding overlay
    override fun setSwipeEnabled(isEnabled: Boolean) {
        // applyVisibility is setVisible imported under an alias, so setSwipeEnabled(false) leaves
        // the overlay in the same state as resetCarousel().
        binding.onboardingView.applyVisibility(isEnabled)
        binding.onboardingTextView.applyVisibility(isEnabled)
        binding.onboardingAnimationView.applyVisibility(isEnabled)
    }
}
