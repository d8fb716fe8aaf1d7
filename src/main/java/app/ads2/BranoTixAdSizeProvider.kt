/*
 * Supplies the ad sizes allowed for each page placement and converts them into Google Mobile Ads
 * and Criteo size objects. getBannerItems maps a placement to an ordered list of size types and
 * drops the retail-media listing size when its toggle is off. getBannerSlots builds on that
 * filtered list, while filterBannerItems converts whatever list it is given. The retail-media size
 * and enabled flag are read afresh from the feature flags on every call rather than cached.
 */
package app.ads2

import adv.toggles.BranoTixListingToggle
import androidx.annotation.VisibleForTesting
import app.ads.banner.AdSize2
import app.ads.banner.PagePlacement
import com.google.android.gms.ads.AdSize
import com.criteo.publisher.model.AdSize as CriteoAdSize
import feature.toggles.FeatureFlags

/**
 * Its only state is the toggle, and no sizes or flags are stored between calls.
 */
class BranoTixAdSizeProvider(
    private val branoTixToggle: BranoTixListingToggle,
) : BannerRepository {

    /**
     * Pairs the retail-media enabled flag with the banner size resolved from the same config read.
     */
    data class BranoTix(
        val enabled: Boolean,
        val size: AdSize,
    )

    /**
     * Each dimension falls back on its own: width 0 with height 250 gives 320x250, and width 0
     * with height -1 gives 320x172.
     */
    private fun buildBranoTixSize(): BranoTix {
        val config = FeatureFlags.get(branoTixToggle)
        val width = config.listingBanner.width
        val height = config.listingBanner.height

        // Fall back to the default size when no positive size is configured
        val finalWidth = if (width > 0) width else 320
        val finalHeight = if (height > 0) height else 172

        return BranoTix(
            enabled = config.listingBanner.enabled,
            size = AdSize(
                finalWidth,
                finalHeight
            )
        )
    }

    /**
     * Placements not listed give an empty list. List order is kept as written, and only
     * ListingBranoTixSize is removed when retail media is disabled.
     */
    override fun getBannerItems(placement: PagePlacement): List<AdSize2> {
        val sizes = when (placement) {
            PagePlacement.DetailTop -> listOf(AdSize2.BannerSize.INSTANCE)

            PagePlacement.DetailMiddle -> listOf(AdSize2.MediumRectangleSize.INSTANCE)

            PagePlacement.DetailGalleryAdv, PagePlacement.DetailGalleryPro -> listOf(AdSize2.GallerySize.INSTANCE)

            PagePlacement.DetailBottom -> listOf(
                AdSize2.BannerSize.INSTANCE,
                AdSize2.LargeBannerSize.INSTANCE,
                AdSize2.MediumRectangleSize.INSTANCE
            )

            PagePlacement.DetailError -> listOf(AdSize2.MediumRectangleSize.INSTANCE, AdSize2.HalfPageSize.INSTANCE)

            PagePlacement.HomeTop -> listOf(
                AdSize2.HomeCarouselSize.INSTANCE,
                AdSize2.BannerSize.INSTANCE,
                AdSize2.LargeBannerSize.INSTANCE
            )

            PagePlacement.HomeBottom -> listOf(
                AdSize2.MediumRectangleSize.INSTANCE,
                AdSize2.LargeBannerSize.INSTANCE,
                AdSize2.BannerSize.INSTANCE,
                AdSize2.NarrowBannerSize.INSTANCE,
                AdSize2.NarrowLargeBannerSize.INSTANCE
            )

            PagePlacement.DetailRMBottom -> listOf(
                AdSize2.HomeCarouselSize.INSTANCE
            )

            PagePlacement.ListingAboveTheFold -> listOf(
                AdSize2.BannerSize.INSTANCE,
                AdSize2.LargeBannerSize.INSTANCE,
                AdSize2.ListingBranoTixSize.INSTANCE
            )

            // Five listing placements share this list, which starts with the medium rectangle
            // rather than the banner.
            PagePlacement.ListingNative, PagePlacement.ListingTop, PagePlacement.ListingBottom,
            PagePlacement.ListingBottom2, PagePlacement.ListingPageEnd -> listOf(
                AdSize2.MediumRectangleSize.INSTANCE,
                AdSize2.BannerSize.INSTANCE,
                AdSize2.LargeBannerSize.INSTANCE,
                AdSize2.ListingBranoTixSize.INSTANCE
            )

            // ListingMiddle and ListingZeroResults are the only listing placements offering the
            // half-page size, and it sits after the retail-media size.
            PagePlacement.ListingMiddle, PagePlacement.ListingZeroResults -> listOf(
                AdSize2.BannerSize.INSTANCE,
                AdSize2.LargeBannerSize.INSTANCE,
                AdSize2.MediumRectangleSize.INSTANCE,
                AdSize2.ListingBranoTixSize.INSTANCE,
                AdSize2.HalfPageSize.INSTANCE
            )

            else -> emptyList<AdSize2>()
        }

        // Remove ListingBranoTixSize if Retail Media is disabled
        val isBranoTixEnabled = buildBranoTixSize().enabled
  
        // filterNot keeps the order of what remains, so with the toggle off ListingAboveTheFold
        // becomes banner then large banner. Placements without the retail-media size come out the
        // same either way.
        return if (isBranoTixEnabled) sizes else sizes.filterNot { it is AdSize2.ListingBranoTixSize }
    }

    /**
     * Converts every item and keeps the order. The retail media toggle is not reapplied here, so a
     * ListingBranoTixSize passed in still becomes a size.
     */
    override fun filterBannerItems(sizes: List<AdSize2>): ArrayList<AdSize> = ArrayList(sizes.map { toAdSize(it) })

    /**
     * Each slot goes through toAdSize, so an enabled listing slot gets the configured size, for
     * example 320x172 when no positive size is set. The Criteo size copies only width and height.
     */
    override fun getBannerSlots(placement: PagePlacement): ArrayList<CriteoAdSize> =
        getBannerItems(placement).map { toAdSize(it).let { adSize -> CriteoAdSize(adSize.width, adSize.height) } }.let { ArrayList(it) }

    /**
     * Fixed types map to library constants or literal dimensions. The listing retail-media type
     * reads the feature flag again, CustomSize uses its own width and height, and any other
     * AdSize2 throws IllegalArgumentException.
     */
    @VisibleForTesting
    fun toAdSize(size: AdSize2): AdSize =
        when (size) {
            is AdSize2.BannerSize -> AdSize.BANNER
            is AdSize2.LargeBannerSize -> AdSize.LARGE_BANNER
            is AdSize2.MediumRectangleSize -> AdSize.MEDIUM_RECTANGLE
            is AdSize2.HalfPageSize -> AdSize(300, 600)
            is AdSize2.GallerySize -> AdSize(289, 226)
            is AdSize2.ListingCarouselSize -> AdSize(146, 268)
            is AdSize2.ListingBranoTixSize -> buildBranoTixSize().size
            is AdSize2.HomeCarouselSize -> AdSize(300, 150)
            is AdSize2.NarrowBannerSize -> AdSize(300, 50)
            is AdSize2.NarrowLargeBannerSize -> AdSize(300, 100)
            is AdSize2.CustomSize -> AdSize(size.width, size.height)
            // AdSize2 is a Java interface, so the compiler cannot see that the cases above are all of them.
            else -> throw IllegalArgumentException("Unknown ad size $size")
        }
}
