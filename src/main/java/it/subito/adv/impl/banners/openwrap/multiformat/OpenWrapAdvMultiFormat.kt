/*
 * Builds a PubMatic OpenWrap multi-format banner inside a container and drives its load. The
 * factory wires listeners for native, custom-native and click events, and a bidder fetches bids
 * before the ad request proceeds. Every outcome is published on one shared flow, which
 * BidEventCollector and loadAd2 both read. Rendering callbacks swap the rendered view into the
 * container and emit success or failure. All coroutines run in one scope, which destroy cancels.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

import ads.source.AdView
import android.content.Context
import android.view.View
import app.ads.banner.AdEvent
import app.ads.banner.AdSize2
import app.ads.banner.ClickEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingStartedState
import app.ads.banner.LoadingSuccessfulState
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.eventhandler.dfp.GAMNativeBannerEventHandler
import app.login.navigation.PageTarget
import app.login.navigation.UrlRouter
import feature.toggles.FeatureFlags
import it.subito.adv.impl.banners.MiveVioContainer
import it.subito.adv.impl.banners.customnative.CustomNativeRenderer
import it.subito.adv.impl.banners.openwrap.BannerEventListener
import it.subito.adv.impl.banners.openwrap.OpenWrapBannerFactory
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adv2.NativeAdViewFactory2
import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData
import adv.toggles.AdvOnMainThreadToggle
import adv.tracking.Callback2
import app.ui3.observeViewport
import ui.lifecycle.postWhenReady

/**
 * Handles the lifecycle of a MultiFormat AdView.
 */
internal class OpenWrapAdvMultiFormat(
    unitId: String,
    advSizes: List<AdSize2>,
    testMode: Boolean,
    customFormatId: String,
    private val multiFormatType: Int,
    private val context: Context,
    internal val coroutineContextProvider: DispatcherProvider,
    internal val advPerformanceTracker: Callback2,
    private val openWrapProvider: OpenWrapBannerFactory,
    internal val targetingData: TargetingData,
    private val adManagerTargetingKey: String?,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    private val resolveInternalLinkUseCase: UrlRouter,
    private val customTabsLauncher: CustomTabsLauncher,
    private val customNativeRenderer: CustomNativeRenderer,
    private val templateNativeRenderer: NativeAdViewFactory2,
    private val advOnMainThreadEnabled: AdvOnMainThreadToggle
) : AdView {

    /**
     * Owns every coroutine started here, including the state collector launched in init.
     */
    private val coroutineScope =
        CoroutineScope(coroutineContextProvider.applicationScope)

    /**
     * Because of DROP_OLDEST, emit never suspends and tryEmit never fails, so listener callbacks
     * can publish without a coroutine. A replay of 1 hands the latest event to each new
     * subscriber, such as the first() call in loadAd2.
     */
    val bidEvents = MutableSharedFlow<AdEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val bannerView: POBBannerView
    val bannerContainer: MiveVioContainer

    init {
        val nativeCustomFormatAdListener = object : GAMNativeBannerEventHandler.NativeCustomFormatAdListener {
            override fun onAdReceived(nativeCustomFormatAd: NativeCustomFormatAd) {
                handleCustomNativeAd(nativeCustomFormatAd)
            }
        }
        val nativeAdListener = object : GAMNativeBannerEventHandler.NativeAdListener {
            override fun onAdClicked(nativeAd: NativeAd) {
                // A native click is published as a ClickEvent through tryEmit, which cannot fail
                // under this buffer policy.
                super.onAdClicked(nativeAd)
                bidEvents.tryEmit(ClickEvent(targetingData.placement))
            }

            override fun onAdReceived(nativeAd: NativeAd) {
                handleNativeAd(nativeAd)
            }
        }

        val customFormatClickListener = CustomFormatClickListener(
            this
        )

        advPerformanceTracker.onExit(targetingData.placement)
        val banner = openWrapProvider.createMultiFormatBanner(
            context,
            unitId,
            advSizes,
            nativeAdListener,
            customFormatId,
            nativeCustomFormatAdListener,
            customFormatClickListener
        )

        bannerView = banner.first as POBBannerView
        val eventHandler = banner.second as GAMNativeBannerEventHandler

        // The container first holds the banner view itself. handleNativeAd and
        // handleCustomNativeAd later replace it with the rendered view.
        bannerContainer = openWrapProvider.createBannerContainer(context).apply {
            replaceContent(bannerView, false)
            postLabelVisibility(true)
        }
        postWhenReady()
        bannerView.pauseAutoRefresh()
        // BannerEventListener writes to the same flow, so its events reach the same collectors as
        // the rendering results.
        bannerView.setListener(
            BannerEventListener(
                bidEvents,
                targetingData.placement
            )
        )

        // When the container reports the viewport, stopTracking records onEnter and runs the stop
        // callback it was given.
        bannerContainer.observeViewport { stopUpdates ->
            stopTracking(stopUpdates)
        }

        bannerView.adRequest?.apply {
            enableDebugState(testMode)
            enableTestMode(testMode)
        }
        // Every ad request built by the event handler gets this placement's targeting through
        // applyTargeting.
        eventHandler.setConfigListener { builder, _ -> applyTargeting(builder) }

        // Collects the shared flow for the object's lifetime and reacts to each success and
        // failure until destroy cancels the scope.
        coroutineScope.launch { observeStates().collect(BidEventCollector(this@OpenWrapAdvMultiFormat)) }
    }

    /**
     * Records onEnter before running block, so the tracker call happens even if block throws.
     */
    internal fun stopTracking(block: () -> Unit) {
        advPerformanceTracker.onEnter(targetingData.placement)
        block.invoke()
    }

    internal fun applyTargeting(builder: AdManagerAdRequest.Builder) {
        adManagerTargetingEnhancer.configure(builder, targetingData, adManagerTargetingKey)
    }

    /**
     * Rendering runs on the main dispatcher because it builds views and swaps the container's
     * content. A null view means rendering failed: the custom ad is then destroyed and a
     * LoadingFailureEvent is emitted.
     */
    private fun handleCustomNativeAd(
        nativeCustomFormatAd: NativeCustomFormatAd
    ) {
        coroutineScope.launch(coroutineContextProvider.mainDispatcher) {
            val view = customNativeRenderer.renderCustomNativeAdv(context, nativeCustomFormatAd, targetingData, multiFormatType)
            if (view != null) {
                bannerContainer.replaceContent(view, true)
                bidEvents.emit(LoadingSuccessfulState.INSTANCE)
            } else {
                nativeCustomFormatAd.destroy()
                bidEvents.emit(LoadingFailureEvent())
            }
        }
    }

    /**
     * App pages open as an activity; web pages open in a custom tab. This runs in coroutineScope,
     * so it is dropped after destroy().
     */
    fun onUrlClicked(nativeCustomFormatAd: NativeCustomFormatAd, url: String) {
        // This launch uses the scope's own context rather than the main dispatcher, so process and
        // the activity or tab launch run there.
        coroutineScope.launch {
            when (val target = resolveInternalLinkUseCase.process(url)) {
                is PageTarget.AppPage -> context.startActivity(target.intent)
                is PageTarget.WebPage -> customTabsLauncher.launch(context, target.uri)
            }
        }
    }

    /**
     * Follows the same path as handleCustomNativeAd, except that a failed template render emits
     * failure without destroying the native ad.
     */
    private fun handleNativeAd(
        nativeAd: NativeAd
    ) {
        coroutineScope.launch(coroutineContextProvider.mainDispatcher) {
            val view = templateNativeRenderer.createView(context, nativeAd, targetingData)
            if (view != null) {
                bannerContainer.replaceContent(view, true)
                bidEvents.emit(LoadingSuccessfulState.INSTANCE)
            } else {
                bidEvents.emit(LoadingFailureEvent())
            }
        }
    }

    override fun getView(): View = bannerContainer

    /**
     * onShow is recorded before bidding starts. loadBid is awaited before the ad request proceeds,
     * so bids are in place first.
     */
    private suspend fun fetchBidsAndLoad() {
        advPerformanceTracker.onShow(targetingData.placement)
        openWrapProvider.createBidder(
            bannerView,
            coroutineContextProvider
        ).loadBid(
            page = targetingData.page,
            vertical = targetingData.vertical,
            placement = targetingData.placement
        )

        // The toggle only decides the thread. When it is on, proceedToLoadAd runs on the main
        // dispatcher; otherwise it runs on whatever dispatcher called loadAd2.
        when(FeatureFlags.get(advOnMainThreadEnabled).openWrapMultiFormat){
            true -> {
                withContext(coroutineContextProvider.mainDispatcher) {
                    bannerView.proceedToLoadAd()
                }
            }
            false -> {
                bannerView.proceedToLoadAd()
            }
        }
    }

    /**
     * Emits LoadingStartedState, loads, then suspends until a success or failure event arrives.
     * Thanks to replay, an outcome emitted during loading is still seen if it remains the latest
     * event. The outcome is not returned, so callers read it from observeStates.
     */
    override suspend fun loadAd2() {
        bidEvents.tryEmit(LoadingStartedState.INSTANCE)
        fetchBidsAndLoad()

        bidEvents.asSharedFlow()
            .first {
                (it is LoadingFailureEvent) || (it is LoadingSuccessfulState)
            }
    }

    override fun observeStates(): Flow<AdEvent> = bidEvents.asSharedFlow()

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Cancelling the scope stops the state collector, pending renders and URL launches before the
     * container's ads are destroyed.
     */
    override fun destroy() {
        coroutineScope.cancel()
        bannerContainer.destroyAds()
    }
}
