/*
 * Builds one ad view for a slot and picks the implementation from the ad stack passed in.
 * createBanner first works out the values every stack shares: unit id, targeting data, experiment
 * keyword, label text and item count. It then hands a subset of them, with the injected factories
 * and trackers, to the constructor of the chosen view. Only the two AdManager stacks build a
 * bidder list, and a null or unhandled stack gives no view.
 */
package app.ads2

import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData
import adv.toggles.AdvOnMainThreadToggle
import adv.tracking.Callback2
import mivevio.MiveVioData
import ads.source.AdView
import ads.vendor.AdvStack
import ads4.TextFormatter
import android.content.Context
import app.adv2.NativeAdViewFactory2
import app.bidding2.BidderListProvider
import app.consent.ConsentRepository
import app.login.navigation.UrlRouter
import app.placement.InterstitialUrlResolver
import it.subito.adv.impl.banners.admanager.AdManagerMiveVio
import it.subito.adv.impl.banners.admanager.AdManagerFactory
import it.subito.adv.impl.banners.admanager.BranoTixMiveVio
import it.subito.adv.impl.banners.admanager.multiformat.AdManagerAdvMultiFormat
import it.subito.adv.impl.banners.adsense.AdSenseBanner
import it.subito.adv.impl.banners.adsense.AdSenseRequestFactory
import it.subito.adv.impl.banners.adsense.SearchAdViewFactory
import it.subito.adv.impl.banners.customnative.CustomNativeRenderer
import it.subito.adv.impl.banners.openwrap.OpenWrapMiveVio
import it.subito.adv.impl.banners.openwrap.OpenWrapBannerFactory
import it.subito.adv.impl.banners.openwrap.multiformat.OpenWrapAdvMultiFormat
import it.subito.thread.api.DispatcherProvider
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher

/**
 * Holds every collaborator any stack may need, and each branch passes only the ones its view
 * takes. adEnabled goes only to the OpenWrap and AdSense views, and advOnMainThreadEnabled only to
 * the two multi-format views and AdSense.
 */
class AdViewCreatorImpl(
    private val coroutineContextProvider: DispatcherProvider,
    private val openWrapProvider: OpenWrapBannerFactory,
    private val adSenseViewProvider: SearchAdViewFactory,
    private val adManagerProvider: AdManagerFactory,
    private val adSenseRequestProvider: AdSenseRequestFactory,
    private val bidderListProvider: BidderListProvider,
    private val unitIdProvider: TextFormatter,
    private val advExperimentKeywordProvider: InterstitialUrlResolver,
    private val advPerformanceTracker: Callback2,
    private val adEnabled: Boolean,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    private val customNativeRenderer: CustomNativeRenderer,
    private val templateNativeRenderer: NativeAdViewFactory2,
    private val resolveInternalLinkUseCase: UrlRouter,
    private val customTabsLauncher: CustomTabsLauncher,
    private val cmpConsentStatusProvider: ConsentRepository,
    private val advSizesProvider: BannerRepository,
    private val advOnMainThreadEnabled: AdvOnMainThreadToggle
) : BannerFactory {
    /**
     * Returns null when adStack is null or is none of the handled stacks, so callers must treat
     * null as no ad for the slot.
     */
    override fun createBanner(
        context: Context,
        data: MiveVioData,
        adStack: AdvStack?,
    ): AdView? {
        // The unit id depends on the stack as well as vertical and placement, and adStack is
        // passed as given, including null.
        val unitId = unitIdProvider.describeWithContext(data.vertical, data.placement, adStack)

        // A single TargetingData is shared by every branch and is also what the native renderer
        // reads for label and item count below.
        val targetingData = TargetingData(
            targetingAttributes = data.targetingAttributes,
            placement = data.placement,
            vertical = data.vertical,
            page = data.page
        )

        // The keyword depends only on page and placement, and every branch except AdSense receives
        // it.
        val advExperimentKeyword = advExperimentKeywordProvider.resolve(
            data.page,
            data.placement
        )

        // Label and item count are computed on every call, but only the multi-format and BranoTix
        // views take them.
        val labelText = customNativeRenderer.getLabel(targetingData)
        val itemCount = customNativeRenderer.getItemCount(targetingData)

        return when (adStack) {
            // AdManager SingleFormat
            AdvStack.AdManager -> {
                // Bidders come from the slot's page, vertical, placement and sizes. This branch
                // and the multi-format AdManager branch each build their own list, and no other
                // view gets one.
                val adManagerBidders = bidderListProvider.create(
                    page = data.page,
                    vertical = data.vertical,
                    placement = data.placement,
                    sizes = data.sizes
                )
                // The single-format AdManager view gets the sizes and bidders but no label, item
                // count, link handling or native renderers.
                AdManagerMiveVio(
                    context,
                    unitId,
                    data.sizes,
                    adManagerProvider,
                    coroutineContextProvider,
                    advPerformanceTracker,
                    targetingData,
                    adManagerTargetingEnhancer,
                    adManagerBidders,
                    advExperimentKeyword
                )
            }
            // OpenWrap SingleFormat
            AdvStack.OpenWrap -> {
                // The single-format OpenWrap view takes the OpenWrap factory and adEnabled instead
                // of the AdManager factory and bidders.
                OpenWrapMiveVio(
                    context,
                    unitId,
                    data.sizes,
                    adEnabled,
                    coroutineContextProvider,
                    advPerformanceTracker,
                    openWrapProvider,
                    targetingData,
                    advExperimentKeyword,
                    adManagerTargetingEnhancer
                )
            }

            // AdManager MultiFormat
            AdvStack.AdManagerMultiFormat -> {
                val adManagerBidders = bidderListProvider.create(
                    page = data.page,
                    vertical = data.vertical,
                    placement = data.placement,
                    sizes = data.sizes
                )
                // This is the only view given advSizesProvider. Arguments are positional, and here
                // itemCount comes before labelText.
                AdManagerAdvMultiFormat(
                    context,
                    unitId,
                    data.sizes,
                    itemCount,
                    labelText,
                    coroutineContextProvider,
                    advPerformanceTracker,
                    adManagerProvider,
                    targetingData,
                    adManagerTargetingEnhancer,
                    resolveInternalLinkUseCase,
                    customTabsLauncher,
                    customNativeRenderer,
                    templateNativeRenderer,
                    advSizesProvider,
                    adManagerBidders,
                    advExperimentKeyword,
                    advOnMainThreadEnabled
                )
            }

            AdvStack.OpenWrapMultiFormat -> {
                // Argument order differs from the AdManager multi-format call: unitId and sizes
                // come before context, and labelText precedes itemCount, so keep this order when
                // editing.
                OpenWrapAdvMultiFormat(
                    unitId,
                    data.sizes,
                    adEnabled,
                    labelText,
                    itemCount,
                    context,
                    coroutineContextProvider,
                    advPerformanceTracker,
                    openWrapProvider,
                    targetingData,
                    advExperimentKeyword,
                    adManagerTargetingEnhancer,
                    resolveInternalLinkUseCase,
                    customTabsLauncher,
                    customNativeRenderer,
                    templateNativeRenderer,
                    advOnMainThreadEnabled
                )
            }

            // AdSense
            AdvStack.AdSense -> {
                // AdSense takes no sizes, bidders or experiment keyword, and it is the only view
                // given the consent provider.
                AdSenseBanner(
                    context,
                    unitId,
                    adSenseViewProvider,
                    coroutineContextProvider,
                    adSenseRequestProvider,
                    targetingData,
                    adEnabled,
                    advPerformanceTracker,
                    cmpConsentStatusProvider,
                    advOnMainThreadEnabled
                )
            }

            // Retail Media
            is AdvStack.BranoTix -> {
                // Matched with is, so any AdvStack.BranoTix instance lands here. It receives no
                // sizes list and no adEnabled flag.
                BranoTixMiveVio(
                    context,
                    unitId,
                    labelText,
                    advExperimentKeyword,
                    itemCount,
                    coroutineContextProvider,
                    advPerformanceTracker,
                    targetingData,
                    adManagerTargetingEnhancer,
                    resolveInternalLinkUseCase,
                    customTabsLauncher,
                    customNativeRenderer
                )
            }

            else -> null
        }
    }
}
