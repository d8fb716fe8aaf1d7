/*
 * Turns the ad configurations for one slot into stack-specific banner objects and wraps them
 * together in a single LiraBannerView. The factory receives its shared collaborators once:
 * dispatchers, the performance tracker, request and view factories, renderers, link routing,
 * consent and the main-thread toggle. For each configuration it passes the subset that the target
 * banner needs, together with that configuration's own data: unit id, sizes, targeting, experiment
 * variant and custom format fields. Banners are built in the order the configurations arrive, and
 * skipped entries leave no gap.
 */
package it.subito.adv.impl.lira

import adv.toggles.AdvOnMainThreadToggle
import ad.targeting.AdManagerTargetingEnhancer
import adv.tracking.Callback2 as AdvPerformanceTracker
import ads.vendor.AdvStack
import android.content.Context
import app.adv2.NativeAdViewFactory
import app.ads2.BannerRepository
import app.consent.ConsentRepository
import app.login.navigation.UrlRouter
import banner.BannerConfiguration
import it.subito.adv.impl.banners.adsense.AdSenseBanner
import it.subito.adv.impl.banners.adsense.AdSenseRequestFactory
import it.subito.adv.impl.banners.adsense.SearchAdViewFactory
import it.subito.adv.impl.banners.admanager.AdManagerMiveVio
import it.subito.adv.impl.banners.admanager.AdManagerFactory
import it.subito.adv.impl.banners.admanager.BranoTixMiveVio
import it.subito.adv.impl.banners.admanager.multiformat.AdManagerAdvMultiFormat
import it.subito.adv.impl.banners.customnative.CustomNativeRenderer
import it.subito.adv.impl.banners.openwrap.OpenWrapMiveVio
import it.subito.adv.impl.banners.openwrap.OpenWrapBannerFactory
import it.subito.adv.impl.banners.openwrap.multiformat.OpenWrapAdvMultiFormat
import it.subito.thread.api.DispatcherProvider
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher

/**
 * Builds a single LiraBannerView from a slot's banner configurations, with one banner per
 * configuration whose stack has a branch below.
 */
class AdvProviderFactory(
    private val coroutineContextProvider: DispatcherProvider,
    private val openWrapProvider: OpenWrapBannerFactory,
    private val adSenseViewProvider: SearchAdViewFactory,
    private val adManagerProvider: AdManagerFactory,
    private val adSenseRequestProvider: AdSenseRequestFactory,
    private val advPerformanceTracker: AdvPerformanceTracker,
    private val enabled: Boolean,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    private val customNativeRenderer: CustomNativeRenderer,
    private val templateNativeRenderer: NativeAdViewFactory,
    private val resolveInternalLinkUseCase: UrlRouter,
    private val customTabsLauncher: CustomTabsLauncher,
    private val cmpConsentStatusProvider: ConsentRepository,
    private val advOnMainThreadEnabled: AdvOnMainThreadToggle,
    private val advSizesProvider: BannerRepository
) : LiraRequestFactory {

    /**
     * Returns null when no banner can be built. This happens for an empty list, for a list of only
     * nulls or non-BannerConfiguration values, or when every configuration's stack falls to the
     * else branch. Otherwise it returns one view holding every banner that was built.
     */
    override fun createLiraRequest(
        context: Context,
        configurations: List<Any?>
    ): LiraBannerView? {
        // Entries that are not BannerConfiguration, nulls included, are dropped without error.
        // mapNotNull keeps the order of the rest. For example, [AdSense config, null, OpenWrap
        // config] yields two banners, with the AdSense banner first.
        val objects = configurations.filterIsInstance<BannerConfiguration>().mapNotNull { banner ->
            val containerId = banner.unitId
            // The CustomNative branch matches with an `is` check, so any instance of that type is
            // accepted; the other branches compare against fixed values. Any stack not listed
            // returns null, and that configuration is skipped.
            when (banner.advStack) {

                // Only the AdSense branch receives the consent repository. It is given no sizes,
                // only the unit id and targeting data from the configuration.
                AdvStack.AdSense -> {
                    AdSenseBanner(
                        context,
                        containerId,
                        adSenseViewProvider,
                        coroutineContextProvider,
                        adSenseRequestProvider,
                        banner.targetingData,
                        enabled,
                        advPerformanceTracker,
                        cmpConsentStatusProvider,
                        advOnMainThreadEnabled
                    )
                }
                // The single-format AdManager banner gets no enabled flag, renderers, link routing
                // or main-thread toggle. It receives an empty list literal as one of its
                // arguments.
                AdvStack.AdManager -> {
                    AdManagerMiveVio(
                        context,
                        containerId,
                        banner.sizes,
                        adManagerProvider,
                        coroutineContextProvider,
                        advPerformanceTracker,
                        banner.targetingData,
                        adManagerTargetingEnhancer,
                        emptyList(),
                        banner.experimentVariant
                    )
                }
                // Only this branch receives advSizesProvider. A null customFormatId is passed as
                // an empty string through orEmpty, and the same happens in the OpenWrapMultiFormat
                // and CustomNative branches.
                AdvStack.AdManagerMultiFormat -> {
                    AdManagerAdvMultiFormat(
                        context,
                        containerId,
                        banner.sizes,
                        banner.customFormatItemsToLoad,
                        banner.customFormatId.orEmpty(),
                        coroutineContextProvider,
                        advPerformanceTracker,
                        adManagerProvider,
                        banner.targetingData,
                        adManagerTargetingEnhancer,
                        resolveInternalLinkUseCase,
                        customTabsLauncher,
                        customNativeRenderer,
                        templateNativeRenderer,
                        advSizesProvider,
                        emptyList(),
                        banner.experimentVariant,
                        advOnMainThreadEnabled
                    )
                }

                // The OpenWrap banner takes the same enabled flag as the AdSense and
                // OpenWrapMultiFormat branches, plus the AdManager targeting enhancer.
                AdvStack.OpenWrap -> {
                    OpenWrapMiveVio(
                        context,
                        containerId,
                        banner.sizes,
                        enabled,
                        coroutineContextProvider,
                        advPerformanceTracker,
                        openWrapProvider,
                        banner.targetingData,
                        banner.experimentVariant,
                        adManagerTargetingEnhancer
                    )
                }

                AdvStack.OpenWrapMultiFormat -> {
                    // The arguments are positional and follow this constructor's own order.
                    // containerId comes first and context comes sixth, unlike the other banners,
                    // where context leads.
                    OpenWrapAdvMultiFormat(
                        containerId,
                        banner.sizes,
                        enabled,
                        banner.customFormatId.orEmpty(),
                        banner.customFormatItemsToLoad,
                        context,
                        coroutineContextProvider,
                        advPerformanceTracker,
                        openWrapProvider,
                        banner.targetingData,
                        banner.experimentVariant,
                        adManagerTargetingEnhancer,
                        resolveInternalLinkUseCase,
                        customTabsLauncher,
                        customNativeRenderer,
                        templateNativeRenderer,
                        advOnMainThreadEnabled
                    )
                }

                is AdvStack.CustomNative -> {
                    // The custom native banner gets no sizes and no template renderer; it is
                    // rendered only through customNativeRenderer.
                    BranoTixMiveVio(
                        context,
                        containerId,
                        banner.customFormatId.orEmpty(),
                        banner.experimentVariant,
                        banner.customFormatItemsToLoad,
                        coroutineContextProvider,
                        advPerformanceTracker,
                        banner.targetingData,
                        adManagerTargetingEnhancer,
                        resolveInternalLinkUseCase,
                        customTabsLauncher,
                        customNativeRenderer
                    )
                }

                else -> null
            }
        }

        // The view is created only when at least one banner exists, and it shares the same
        // dispatcher provider as the banners it holds.
        return if (objects.isEmpty()) null else LiraBannerView(
            context,
            coroutineContextProvider,
            objects
        )
    }
}
