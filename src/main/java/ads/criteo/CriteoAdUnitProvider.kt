/*
 * Registers Criteo bidding ad units at startup and supplies them by page, vertical and placement
 * for bid requests. initialize checks the bidding toggle, builds units for the detail and listing
 * placements of five verticals, and starts the SDK with them; isInitialized reports whether that
 * start succeeded. getAdUnits is the shared lookup: the toggle filters the placement, the vendor
 * selector picks the stack, the formatter gives the unit id, and the stack decides banner or
 * native units.
 */
package ads.criteo

import android.app.Application
import androidx.annotation.VisibleForTesting
import adv.toggles.CriteoBiddingToggle
import ads.vendor.AdVendorSelector
import ads.vendor.AdvStack
import ads4.TextFormatter
import app.ads.Destination
import app.ads.banner.AdPlacement
import app.ads.banner.PagePlacement
import app.config3.toBoxId
import app.ads2.BannerRepository
import app.sizing.Size2
import app.logging.Logs
import dagger.Lazy as CmpConsentProvider
import com.criteo.publisher.Bid
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.AdUnit
import com.criteo.publisher.model.BannerAdUnit
import com.criteo.publisher.model.NativeAdUnit
import feature.toggles.FeatureFlags
import it.subito.vertical.api.Vertical
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The providers are dagger Lazy instances, so each dependency is created only on its first get().
 */
class CriteoAdUnitProvider(
    private val criteoBiddingToggle: CriteoBiddingToggle,
    private val application: Application,
    private val advStackProvider: CmpConsentProvider<AdVendorSelector>,
    private val unitIdProvider: CmpConsentProvider<TextFormatter>,
    private val advSizesProvider: CmpConsentProvider<BannerRepository>,
    private val debugLogsEnabled: Boolean
) : CriteoWrapper {

    /**
     * Set only by initialize; stays false if the toggle is off or the SDK start throws.
     */
    private var initialized = false

    /**
     * One banner unit per size the repository lists for the slot, all sharing the unit id; no
     * sizes gives an empty list.
     */
    private fun buildBannerUnits(adUnitId: String, slot: PagePlacement): ArrayList<AdUnit> {
        val sizes = advSizesProvider.get().getBannerSlots(slot)
        return ArrayList(sizes.map { size -> BannerAdUnit(adUnitId, size as AdSize) })
    }

    override fun initialize() {
        val config = FeatureFlags.valueOf(criteoBiddingToggle)
        // With the toggle off nothing is registered and initialized keeps its previous value.
        if (config.enabled) {
            try {
                Criteo
                    .Builder(
                        application,
                        "YOUR_CRITEO_PUBLISHER_ID"
                    )
                    .debugLogsEnabled(debugLogsEnabled)
                    .adUnits(buildAdUnitList())
                    .init()
                initialized = true
            } catch (e: CriteoInitException) {
                // The failure is logged, not rethrown, so startup continues with bidding marked
                // uninitialized.
                Logs.wtf(e)
                initialized = false
            }
        }
    }

    /**
     * 8 detail and 8 listing placements for each of 5 verticals make 80 lookups; disabled
     * placements and stacks that are neither banner nor native add nothing.
     */
    private fun buildAdUnitList(): List<AdUnit> {
        val detailPlacements = listOf(
            PagePlacement.DetailTop, PagePlacement.DetailMiddle, PagePlacement.DetailBottom,
            PagePlacement.DetailGalleryPro, PagePlacement.DetailGalleryAdv,
            PagePlacement.DetailCardBelowDescription, PagePlacement.DetailCardBelowFeatures, PagePlacement.DetailCardBelowHistory
        )
        val listingPlacements = listOf(
            PagePlacement.ListingAboveTheFold, PagePlacement.ListingNative, PagePlacement.ListingTop,
            PagePlacement.ListingZeroResults, PagePlacement.ListingMiddle, PagePlacement.ListingBottom,
            PagePlacement.ListingPageEnd, PagePlacement.ListingBottom2
        )
        val listingDestination = Destination.Listing(-1, Size2.SMALL)
        return buildList {
            addAll(collectAdUnits(Destination.AdDetail, Vertical.Subito, detailPlacements))
            addAll(collectAdUnits(Destination.AdDetail, Vertical.Market, detailPlacements))
            addAll(collectAdUnits(Destination.AdDetail, Vertical.Automotive, detailPlacements))
            addAll(collectAdUnits(Destination.AdDetail, Vertical.RealEstate, detailPlacements))
            addAll(collectAdUnits(Destination.AdDetail, Vertical.Jobs, detailPlacements))

            addAll(collectAdUnits(listingDestination, Vertical.Subito, listingPlacements))
            addAll(collectAdUnits(listingDestination, Vertical.Market, listingPlacements))
            addAll(collectAdUnits(listingDestination, Vertical.Automotive, listingPlacements))
            addAll(collectAdUnits(listingDestination, Vertical.RealEstate, listingPlacements))
            addAll(collectAdUnits(listingDestination, Vertical.Jobs, listingPlacements))
        }
    }

    private fun collectAdUnits(
        destination: Destination,
        vertical: Vertical,
        placements: List<AdPlacement>
    ): ArrayList<AdUnit> = ArrayList(placements.flatMap { placement ->
        getAdUnits(destination, vertical, placement)
    })

    /**
     * For a native stack with sizes A and B the list is [Banner A, Banner B, Native], so Banner A
     * is returned; the native unit comes back only when the slot has no banner sizes.
     */
    override fun getAdUnit(page: Destination, vertical: Vertical, placement: AdPlacement): AdUnit? =
        getAdUnits(page, vertical, placement).firstOrNull()

    @VisibleForTesting
    fun getAdUnits(page: Destination, vertical: Vertical, placement: AdPlacement): List<AdUnit> {
        val config = FeatureFlags.valueOf(criteoBiddingToggle)
        // Rechecked on every call per placement box id, so a disabled placement yields no units
        // even after initialization.
        if (!config.isEnabledFor(placement.toBoxId()))
            return emptyList()
        val stackType = advStackProvider.get().select(page, vertical, placement)
        val adUnitId = unitIdProvider.get().describeWithContext(
            vertical,
            placement,
            stackType
        )
        return when {
            // Only page placements get units; any other placement type or stack falls to the empty
            // list.
            placement is PagePlacement && stackType is AdvStack.Banner -> buildBannerUnits(
                adUnitId,
                placement
            )
            placement is PagePlacement && stackType is AdvStack.Native -> buildList {
                addAll(buildBannerUnits(adUnitId, placement))
                add(NativeAdUnit(adUnitId))
            }
            else -> emptyList()
        }
    }

    // Suspends until Criteo delivers the bid to the response listener.
    override suspend fun loadBid2(unit: AdUnit): Bid? =
        suspendCancellableCoroutine { cont ->
            val responseListener = BidResponseHandler(cont)
            // No cancellation handler is registered, so cancelling the caller only ends the wait
            // here.
            val criteo = Criteo.getInstance()
            criteo.loadBid(unit, responseListener)
        }

    override fun isInitialized(): Boolean = initialized
}
