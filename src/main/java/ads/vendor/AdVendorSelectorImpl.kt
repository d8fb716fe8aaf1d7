/*
 * Decides which ad stack serves a placement on a page and vertical, or returns null when no vendor
 * is allowed. select handles special placements first and passes everything else to pickVendor,
 * which applies a fixed order of preference. Every vendor check goes through isVendorAllowed,
 * which reads a per-page, per-vertical allow list from the vendors toggle. Each check calls
 * evaluate() again, and nothing is cached here.
 */
package ads.vendor

import adv.toggles.AdvVendorsToggle
import adv.toggles.AdvVerticalsVendorsConfiguration
import adv.toggles.CriteoBiddingToggle
import adv.toggles.OpenwrapMultiformatToggle
import adv.toggles.ReplaceAdsenseToggle
import adv.toggles.BranoTixListingToggle
import app.ads.AdProvider2
import app.ads.Destination
import app.ads.banner.AdPlacement
import app.ads.banner.PagePlacement
import app.config3.toBoxId
import app.ads.selectByVertical
import app.adsdk.ApiConfig
import it.subito.vertical.api.Vertical

/**
 * Chooses the advertising stack for a page, vertical and placement.
 */
class AdVendorSelectorImpl(
    private val advVendorsConfigurationToggle: AdvVendorsToggle,
    private val multiFormatEnabled: OpenwrapMultiformatToggle,
    private val branoTixToggle: BranoTixListingToggle,
    private val openWrapWrapper: ApiConfig,
    private val criteoBiddingToggle: CriteoBiddingToggle,
    private val replaceAdSenseAdvToggle: ReplaceAdsenseToggle,
) : AdVendorSelector {

    override fun select(
        page: Destination,
        vertical: Vertical,
        placement: AdPlacement,
    ): AdvStack? {
        return when (placement) {
            // For these two native placements, the page decides which BranoTix flag applies, and
            // each branch also needs AdManager to be allowed. For example, HomeTop on Home with
            // homeCustomNative on and AdManager allowed gives BranoTix. If no branch matches, the
            // placement gets the normal order of preference.
            PagePlacement.HomeTop,
            PagePlacement.DetailRMBottom,
                -> if (
                page == Destination.AdDetail &&
                branoTixToggle.evaluate().adDetailCustomNative.enabled &&
                isVendorAllowed(page, AdProvider2.ADMANAGER, vertical)
            ) {
                AdvStack.BranoTix
            } else if (
                page == Destination.Home &&
                branoTixToggle.evaluate().homeCustomNative.enabled &&
                isVendorAllowed(page, AdProvider2.ADMANAGER, vertical)
            ) {
                AdvStack.BranoTix
            } else if (
                page is Destination.Listing &&
                branoTixToggle.evaluate().listingBanner.enabled &&
                isVendorAllowed(page, AdProvider2.ADMANAGER, vertical)
            ) {
                AdvStack.BranoTix
            } else {
                pickVendor(page, vertical, placement)
            }

            // These placements stay on AdSense unless the replace toggle is on; with the toggle
            // on, pickVendor may return null for them.
            PagePlacement.DetailBottom,
            PagePlacement.ListingBottom2,
            PagePlacement.ListingAboveTheFold,
            PagePlacement.ListingPageEnd,
            PagePlacement.ListingZeroResults,
                -> if (replaceAdSenseAdvToggle.evaluate()) {
                pickVendor(page, vertical, placement)
            } else {
                AdvStack.AdSense
            }

            else -> pickVendor(page, vertical, placement)
        }
    }

    private fun pickVendor(
        page: Destination,
        vertical: Vertical,
        placement: AdPlacement,
    ): AdvStack? {
        // If Criteo bidding is enabled for this placement's box, both OpenWrap stacks are ruled
        // out. The value is computed once and used by every check below.
        val criteoEnabled = criteoBiddingToggle.evaluate().isEnabledFor(placement.toBoxId())

        // Multi-format stacks are only chosen for listings. A listing with multi-format on,
        // AdManager allowed and Criteo enabled gets AdManagerMultiFormat, even when OpenWrap is
        // allowed.
        if (page is Destination.Listing) {
            if (multiFormatEnabled.evaluate() &&
                isVendorAllowed(page, AdProvider2.OPENWRAP, vertical) &&
                openWrapWrapper.isInitialized &&
                !criteoEnabled
            ) {
                return AdvStack.OpenWrapMultiFormat
            }

            if (multiFormatEnabled.evaluate() &&
                isVendorAllowed(page, AdProvider2.ADMANAGER, vertical)
            ) {
                return AdvStack.AdManagerMultiFormat
            }
        }

        // Other pages, and listings without multi-format, prefer OpenWrap, but only after
        // openWrapWrapper reports that it is initialized.
        if (isVendorAllowed(page, AdProvider2.OPENWRAP, vertical) &&
            openWrapWrapper.isInitialized &&
            !criteoEnabled
        ) {
            return AdvStack.OpenWrap
        }

        if (isVendorAllowed(page, AdProvider2.ADMANAGER, vertical)) {
            return AdvStack.AdManager
        }

        // Null means no allowed vendor is left, so no stack serves this placement.
        return null
    }

    private fun isVendorAllowed(
        page: Destination,
        vendor: AdProvider2,
        vertical: Vertical,
    ): Boolean {
        val configuration = advVendorsConfigurationToggle.evaluate()
        // This when has no else branch, so any new Destination case needs its own branch here.
        val section: AdvVerticalsVendorsConfiguration? = when (page) {
            Destination.AdDetail -> configuration.pages.adDetail
            is Destination.Listing -> configuration.pages.listing
            Destination.Home -> configuration.pages.home
        }
        // A missing page section, or no list for this vertical, allows every vendor. Otherwise the
        // vendor's value must appear in the list.
        val allowed = section?.selectByVertical(vertical) ?: return true
        return vendor.value in allowed
    }
}
