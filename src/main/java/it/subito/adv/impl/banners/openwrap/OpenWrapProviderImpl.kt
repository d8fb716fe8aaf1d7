/*
 * Builds the OpenWrap objects that banner classes use: a banner view paired with its Ad Manager
 * event handler, a container, and a bidder. Both banner builders filter the requested sizes
 * through BannerRepository and pass them as varargs to the handler. They then create the
 * POBBannerView with the base URL and version from ApiConfig. The multi-format builder also sets
 * up native ads and, optionally, custom-format ads.
 */
package it.subito.adv.impl.banners.openwrap

import android.content.Context
import app.ads.banner.AdSize2
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler
import com.pubmatic.sdk.openwrap.eventhandler.dfp.GAMNativeBannerEventHandler
import it.subito.adv.impl.banners.MiveVioContainer
import it.subito.adv.impl.banners.openwrap.multiformat.CustomFormatClickListener
import it.subito.adv.impl.bidding.bidders.OpenWrapBidder
import it.subito.thread.api.DispatcherProvider
import app.adsdk.ApiConfig
import app.ads2.BannerRepository

class OpenWrapProviderImpl(
    private val advSizesProvider: BannerRepository,
    private val openWrapWrapper: ApiConfig,
) : OpenWrapBannerFactory {

    override fun createBannerWithHandler(
        context: Context,
        unitId: String,
        advSizes: List<AdSize2>,
    ): Pair<POBBannerView, DFPBannerEventHandler> {
        // Only the sizes returned by filterBannerItems reach the handler, not advSizes as given.
        val adRequest = DFPBannerEventHandler(
            context,
            unitId,
            *advSizesProvider.filterBannerItems(advSizes).toTypedArray()
        )
        val bannerView = POBBannerView(
            context,
            openWrapWrapper.baseUrl,
            openWrapWrapper.version,
            unitId,
            adRequest
        )

        // The handler is returned with the view so the caller can attach listeners to it, such as
        // the config listener in OpenWrapMiveVio.
        return Pair(bannerView, adRequest)
    }

    override fun createBannerContainer(context: Context): MiveVioContainer {
        return MiveVioContainer(context = context)
    }

    override fun createBidder(
        adView: POBBannerView,
        coroutineContextProvider: DispatcherProvider,
    ): OpenWrapBidder {
        // A new bidder is built on every call, so each bidding run in OpenWrapMiveVio gets its own
        // instance.
        return OpenWrapBidder(adView, coroutineContextProvider)
    }

    override fun createMultiFormatBanner(
        context: Context,
        unitId: String,
        advSizes: List<AdSize2>,
        nativeListener: GAMNativeBannerEventHandler.NativeAdListener,
        customFormatId: String?,
        nativeAdTemplate: GAMNativeBannerEventHandler.NativeCustomFormatAdListener?,
        customFormatClickListener: CustomFormatClickListener?,
    ): Pair<POBBannerView, GAMNativeBannerEventHandler> {
        val adRequest = GAMNativeBannerEventHandler(
            context,
            unitId,
            *advSizesProvider.filterBannerItems(advSizes).toTypedArray()
        )
        // The native listener is always attached. The custom format is configured only when
        // customFormatId has visible text, so null, empty or "  " skip it, while a null template
        // or click listener is passed through as is.
        adRequest.configureNativeAd(nativeListener)
        if (!customFormatId.isNullOrBlank()) {
            adRequest.configureNativeCustomFormatAd(
                customFormatId,
                nativeAdTemplate,
                customFormatClickListener,
            )
        }

        val bannerView = POBBannerView(
            context,
            openWrapWrapper.baseUrl,
            openWrapWrapper.version,
            unitId,
            adRequest
        )

        return Pair(bannerView, adRequest)
    }
}
