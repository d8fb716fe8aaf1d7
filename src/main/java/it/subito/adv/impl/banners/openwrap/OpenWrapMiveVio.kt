/*
 * Shows one OpenWrap banner inside a MiveVioContainer and reports its loading through a single
 * event flow. The constructor builds the view, connects the SDK listener that feeds valvaBex, and
 * starts a collector that reacts to success or failure. loadAd2 then emits the started state, runs
 * the bid, asks the view to load and suspends until a success or failure arrives. The collector
 * runs on a scope built from the application dispatcher context until destroy cancels it, so
 * destroy should be the last call.
 */
package it.subito.adv.impl.banners.openwrap

import ads.source.AdView
import android.content.Context
import android.view.View
import app.ads.banner.AdEvent
import app.ads.banner.AdSize2
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingStartedState
import app.ads.banner.LoadingSuccessfulState
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import it.subito.adv.impl.banners.MiveVioContainer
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
import ui.lifecycle.postWhenReady
import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData
import adv.tracking.Callback2
import app.ui3.hide
import app.ui3.observeViewport

internal class OpenWrapMiveVio(
    context: Context,
    unitId: String,
    advSizes: List<AdSize2>,
    testMode: Boolean,
    private val coroutineContextProvider: DispatcherProvider,
    private val advPerformanceTracker: Callback2,
    private val openWrapProvider: OpenWrapBannerFactory,
    // required for Ad Manager targeting
    private val targetingData: TargetingData,
    private val placementId: String?,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
) : AdView {
    private val scope = CoroutineScope(coroutineContextProvider.applicationScope)
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and a late collector still receives the
     * newest event; both the SDK listener and loadAd2 depend on this.
     */
    private val valvaBex = MutableSharedFlow<AdEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val adView: POBBannerView
    val container: MiveVioContainer

    init {
        advPerformanceTracker.onExit(targetingData.placement)
        val (adView, handler) = openWrapProvider.createBannerWithHandler(context, unitId, advSizes)
        this.adView = adView
        val adContainer = openWrapProvider.createBannerContainer(context)
        adContainer.replaceContent(adView, true)
        adContainer.postLabelVisibility(false)
        this.container = adContainer
        postWhenReady()

        // Auto refresh is paused before any request, and loads are started from loadAd2 through
        // openWrapBidding.
        adView.pauseAutoRefresh()
        adView.setListener(BannerEventListener(valvaBex, targetingData.placement))
        // The tracker is notified once, when the view first enters the viewport; stopUpdates ends
        // the observation after that first call.
        adView.observeViewport { stopUpdates ->
            advPerformanceTracker.onEnter(targetingData.placement)
            stopUpdates()
        }

        adView.adRequest?.apply {
            enableDebugState(testMode)
            enableTestMode(testMode)
        }

        // When the handler calls back with a request builder, the enhancer adds targeting from
        // targetingData and placementId to it.
        handler.setConfigListener { _, builder ->
            adManagerTargetingEnhancer.configure(builder, targetingData, placementId)
        }

        scope.launch {
            observeStates().collect {
                // Only success and failure are handled; started and click events fall through to
                // the empty branch. Both outcomes clear the bid event listener, and a failure also
                // hides the container on the main dispatcher.
                when (it) {
                    is LoadingSuccessfulState -> {
                        adView.setBidEventListener(null)
                        advPerformanceTracker.onHide(targetingData.placement)
                        container.postLabelVisibility(true)
                    }
                    is LoadingFailureEvent -> {
                        adView.setBidEventListener(null)
                        withContext(coroutineContextProvider.mainDispatcher) {
                            container.hide(false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override suspend fun loadAd2() {
        // Emitting the started state first replaces any earlier result in the replay slot, so
        // first below waits for this load's outcome instead of returning a stale one; a result
        // that arrives before first subscribes is still replayed to it.
        valvaBex.tryEmit(LoadingStartedState.INSTANCE)
        openWrapBidding()
        valvaBex.asSharedFlow().first { it is LoadingFailureEvent || it is LoadingSuccessfulState }
    }

    private suspend fun openWrapBidding() {
        advPerformanceTracker.onShow(targetingData.placement)
        val bidder = openWrapProvider.createBidder(adView, coroutineContextProvider)
        bidder.loadBid(
            page = targetingData.page,
            vertical = targetingData.vertical,
            placement = targetingData.placement,
        )
        withContext(coroutineContextProvider.mainDispatcher) {
            adView.proceedToLoadAd()
        }
    }

    override fun getView(): View = container

    override fun observeStates(): Flow<AdEvent> = valvaBex.asSharedFlow()

    override fun pause() = Unit

    override fun resume() = Unit

    override fun destroy() {
        scope.cancel()
        container.destroyAds()
    }
}
