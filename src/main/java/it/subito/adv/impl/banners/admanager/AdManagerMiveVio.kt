/*
 * Wraps an Ad Manager banner view behind the AdView interface and turns its loading into a stream
 * of AdEvent values. The constructor builds the banner and wires a listener to the single event
 * flow. It also starts viewport tracking and launches a collector that reports successes and hides
 * the banner on failure. loadAd2 publishes a started event, launches the request in the class's
 * own scope and suspends until a success or failure event arrives. destroy cancels that scope,
 * which ends the collector and any request still running, and then destroys the banner.
 */
package it.subito.adv.impl.banners.admanager

import ads.source.AdView
import app.ads.banner.AdEvent
import app.ads.banner.AdSize2
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingStartedState
import app.ads.banner.LoadingSuccessfulState
import android.content.Context
import android.view.View
import ads5.BidFetcher
import com.google.android.gms.ads.admanager.AdManagerAdView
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
import app.ui3.observeViewport
import it.subito.common.ui.extensions.setVisible

class AdManagerMiveVio(
    context: Context,
    unitId: String,
    advSizes: List<AdSize2>,
    internal val adManagerProvider: AdManagerFactory,
    internal val coroutineContextProvider: DispatcherProvider,
    private val advPerformanceTracker: Callback2,
    internal val targetingData: TargetingData,
    internal val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    internal val bidders: List<BidFetcher>,
    internal val demographicData: String?
) : AdView {

    internal val scope = CoroutineScope(coroutineContextProvider.applicationScope)

    /**
     * Replays the latest event to new subscribers and buffers one more. With DROP_OLDEST, tryEmit
     * never fails: the oldest pending event is discarded instead of the emitter waiting.
     */
    private val valvaBex = MutableSharedFlow<AdEvent>(1, 1, BufferOverflow.DROP_OLDEST)
    val adView: AdManagerAdView

    init {

        adView = adManagerProvider.createAdView(context, unitId, advSizes)
        // Tracker calls follow the banner's life: onExit at creation, onShow on load, onHide on
        // success, onEnter once in the viewport.
        advPerformanceTracker.onExit(targetingData.placement)
        postWhenReady()
        // The listener is given the same flow that observeStates and loadAd2 read.
        adView.adListener = AdEventListener(
            valvaBex,
            targetingData.placement
        )

        // Reports the banner to the performance tracker once it is in the viewport, then stops observing.
        adView.observeViewport { trackAndStop(this, it) }
        listenValvaBex()
    }

    private fun listenValvaBex() {
        scope.launch {
            observeStates().collect {
                when (it) {
                    is LoadingSuccessfulState -> {
                        advPerformanceTracker.onHide(
                            targetingData.placement
                        )
                    }
                    is LoadingFailureEvent -> {
                        // The collector runs on the scope's context, so the visibility change is
                        // moved to the main dispatcher, where view updates belong.
                        withContext(coroutineContextProvider.mainDispatcher) {
                            adView.setVisible(false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override suspend fun loadAd2() {
        valvaBex.tryEmit(LoadingStartedState.INSTANCE)
        advPerformanceTracker.onShow(targetingData.placement)

        // Requests the ad without suspending the caller.
        scope.launch {
            LoadAdBannerContinuation(this@AdManagerMiveVio)()
        }

        // Suspends until the ad has either loaded or failed.
        valvaBex.asSharedFlow().first {
            it is LoadingFailureEvent || it is LoadingSuccessfulState
        }
    }

    override fun observeStates(): Flow<AdEvent> =
        valvaBex.asSharedFlow()

    override fun destroy() {
        scope.cancel()
        adView.destroy()
    }

    override fun getView(): View = adView

    override fun resume() {
    }

    override fun pause() {
    }

    companion object {
        @JvmStatic
        fun trackAndStop(banner: AdManagerMiveVio, stopUpdates: () -> Unit): Unit {
            banner.advPerformanceTracker.onEnter(banner.targetingData.placement)
            stopUpdates()
            return Unit
        }
    }
}
