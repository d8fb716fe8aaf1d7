/*
 * Loads one Ad Manager ad that may arrive as a banner view, a template native ad or a custom
 * native format, and shows whichever arrives in a single container. loadAd2 emits a started state,
 * then on the application scope builds a request from targeting data, bidder results and an
 * optional content URL, and hands it to an ad loader either directly or on the main dispatcher,
 * depending on a feature flag. The loader calls back into the listener methods here, each of which
 * swaps its rendered view into the container. Loading outcomes pass through eventFlow, which
 * loadAd2 waits on and which also clears the container on failure, until destroy cancels the
 * scope.
 */
package it.subito.adv.impl.banners.admanager.multiformat

import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData

import ads5.BidFetcher
import app.ads2.BannerRepository
import app.adv2.NativeAdViewFactory2
import adv.toggles.AdvOnMainThreadToggle
import adv.tracking.Callback2
import feature.toggles.FeatureFlags

import android.content.Context
import android.view.View

import app.ads.banner.AdErrorReason
import app.ads.banner.AdEvent
import app.ads.banner.AdSize2
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingStartedState
import app.ads.banner.LoadingSuccessfulState

import app.login.navigation.PageTarget
import app.login.navigation.UrlRouter

import ads.source.AdView

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher

import it.subito.adv.impl.banners.MiveVioContainer
import it.subito.adv.impl.banners.admanager.AdEventListener
import it.subito.adv.impl.banners.admanager.AdManagerFactory
import it.subito.adv.impl.banners.customnative.CustomNativeRenderer
import it.subito.thread.api.DispatcherProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import app.ui3.observeViewport
import ui.lifecycle.postWhenReady

/**
 * The class is also the loader's listener for banner, native and custom format responses and for
 * custom format clicks, so every callback writes into the same adContainer and eventFlow.
 */
@Suppress("LongParameterList")
internal class AdManagerAdvMultiFormat(
    val context: Context,
    private val unitId: String,
    private val advSizes: List<AdSize2>,
    private val advCount: Int,
    private val customFormatId: String,
    private val coroutineContextProvider: DispatcherProvider,
    private val advPerformanceTracker: Callback2,
    private val adManagerProvider: AdManagerFactory,
    private val targetingData: TargetingData,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    private val resolveInternalLinkUseCase: UrlRouter,
    private val customTabsLauncher: CustomTabsLauncher,
    private val customNativeRenderer: CustomNativeRenderer,
    private val templateNativeRenderer: NativeAdViewFactory2,
    private val advSizesProvider: BannerRepository,
    private val bidders: List<BidFetcher>,
    private val targetUrl: String?,
    private val advOnMainThreadEnabled: AdvOnMainThreadToggle,
) : AdView,
    OnAdManagerAdViewLoadedListener,
    NativeAd.OnNativeAdLoadedListener,
    NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
    NativeCustomFormatAd.OnCustomClickListener {

    private val coroutineScope = CoroutineScope(coroutineContextProvider.applicationScope)
    /**
     * With replay of one, a late subscriber still gets the most recent event, and because the
     * oldest buffered event is dropped on overflow, tryEmit never fails.
     */
    val eventFlow = MutableSharedFlow<AdEvent>(1, 1, BufferOverflow.DROP_OLDEST)

    /**
     * The ad label stays hidden until a callback places a rendered view and decides whether to
     * show it.
     */
    val adContainer: MiveVioContainer = adManagerProvider.createBannerContainer(context).apply {
        postLabelVisibility(false)
    }

    init {
        advPerformanceTracker.onExit(targetingData.placement)
        postWhenReady()

        // The entry into the viewport is reported once, then viewport updates stop.
        adContainer.observeViewport { stopUpdates ->
            advPerformanceTracker.onEnter(targetingData.placement)
            stopUpdates()
        }
        // Any LoadingFailureEvent clears the container, including failures emitted by the renderer
        // callbacks below; this collector runs until destroy cancels the scope.
        coroutineScope.launch {
            eventFlow.collect { event ->
                if (event is LoadingFailureEvent) {
                    adContainer.destroyAds()
                }
            }
        }
    }

    /**
     * Banner sizes come from advSizes filtered by the repository, and the same loader is
     * registered for banner, native and, when configured, custom format responses.
     */
    private fun loadAd(adManagerAdRequestBuilder: AdManagerAdRequest.Builder) {
        adManagerProvider.createAdLoaderBuilder(context, unitId)
            .forAdManagerAdView(
                this,
                *advSizesProvider
                    .filterBannerItems(advSizes).toTypedArray(),
            )
            .forNativeAd(this)
            .apply {
                // a blank format id means no custom native format is requested
                val nativeFormatId = customFormatId.ifBlank { null }
                // For example, a customFormatId of "  " becomes null through ifBlank, so no custom
                // format is requested and only banner or native responses can arrive.
                if (nativeFormatId != null) {
                    forCustomFormatAd(nativeFormatId, this@AdManagerAdvMultiFormat, this@AdManagerAdvMultiFormat)
                }
            }
            .withAdListener(
                AdEventListener(eventFlow, targetingData.placement),
            )
            .build()
            .loadAd(adManagerAdRequestBuilder.build())
    }

    override suspend fun loadAd2() {
        // Emitted before the request is launched, so collectors see the started state before any
        // outcome.
        eventFlow.tryEmit(LoadingStartedState.INSTANCE)

        val placement = targetingData.placement

        advPerformanceTracker.onShow(placement)
        // Request building and loading run in the class scope, not the caller's, so cancelling the
        // caller of loadAd2 does not stop a request already in flight.
        coroutineScope.launch {
            val adManagerAdRequestBuilder = adManagerProvider.createAdRequestBuilder().apply {
                adManagerTargetingEnhancer.configure(this, targetingData)
                // Only bidders that return a bid configure the request; a failed bid adds nothing.
                bidders.forEach { advBidder ->
                    advBidder.loadBid(targetingData.page, targetingData.vertical, targetingData.placement)
                        .getOrNull()?.configure(this)
                }

                targetUrl?.let { setContentUrl(it) }
            }
            // When the flag is on, the loader is built and started in a new main-dispatcher
            // coroutine; otherwise it runs on the dispatcher of the application scope.
            if (FeatureFlags.get(advOnMainThreadEnabled).adMangerMultiFormat) {
                coroutineScope.launch(coroutineContextProvider.mainDispatcher) {
                    loadAd(adManagerAdRequestBuilder)
                }
            } else {
                loadAd(adManagerAdRequestBuilder)
            }
        }
        // suspends until the request ends, either failing or succeeding
        eventFlow.asSharedFlow().first {
            it is LoadingFailureEvent || it is LoadingSuccessfulState
        }
    }

    override fun observeStates(): Flow<AdEvent> = eventFlow.asSharedFlow()

    override fun pause() {
        // not supported
    }

    override fun resume() {
        // not supported
    }

    /**
     * Clears the shown ads first, then cancels the scope, which stops the failure collector and
     * any pending click or render coroutine.
     */
    override fun destroy() {
        adContainer.destroyAds()
        coroutineScope.cancel()
    }

    override fun getView(): View = adContainer

    /**
     * A banner response is shown with the ad label visible.
     */
    override fun onAdManagerAdViewLoaded(adView: AdManagerAdView) {
        adContainer.apply {
            replaceContent(adView, true)
            postLabelVisibility(true)
        }
    }

    /**
     * The click URL is resolved through the router: an app page starts its intent from context,
     * and a web page opens in a custom tab.
     */
    override fun onCustomClick(customFormatAd: NativeCustomFormatAd, url: String) {
        coroutineScope.launch {
            when (val target = resolveInternalLinkUseCase.process(url)) {
                is PageTarget.AppPage -> context.startActivity(target.intent)
                is PageTarget.WebPage -> customTabsLauncher.launch(context, target.uri)
            }
        }
    }

    /**
     * Custom rendering runs on the main dispatcher, with advCount passed as the number of items to
     * load.
     */
    override fun onCustomFormatAdLoaded(customFormatAd: NativeCustomFormatAd) {
        coroutineScope.launch(coroutineContextProvider.mainDispatcher) {
            val view = customNativeRenderer.renderCustomNativeAdv(
                context = context,
                customFormatAd = customFormatAd,
                targetingData = targetingData,
                itemsToLoad = advCount,
            )

            // A null view means the response could not be rendered: the ad is destroyed and a
            // failure is emitted, which the init collector turns into destroyAds.
            if (view == null) {
                customFormatAd.destroy()
                eventFlow.tryEmit(LoadingFailureEvent(AdErrorReason.InvalidResponseError))
            } else {
                adContainer.apply {
                    replaceContent(view, true)
                    postLabelVisibility(true)
                }
            }
        }
    }

    /**
     * Unlike the custom format path, the template view is created directly on the callback thread.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val view = templateNativeRenderer.createView(
            context,
            nativeAd,
            targetingData,
        )

        if (view != null) {
            adContainer.apply {
                replaceContent(view, true)
                // The ad label stays hidden for template native views, unlike banners and custom
                // formats.
                postLabelVisibility(false)
            }
        } else {
            // The same failure path as for custom formats: the native ad is released and an
            // invalid response failure is emitted.
            nativeAd.destroy()
            eventFlow.tryEmit(LoadingFailureEvent(AdErrorReason.InvalidResponseError))
        }
    }
}
