/*
 * Wraps a Google search ad view as an AdView. The constructor creates the view and its labelled
 * container, attaches an AdSenseAdListener that feeds a shared event flow, and starts a coroutine
 * that forwards every event to the performance tracker on the main dispatcher. loadAd2 checks
 * consent, builds a request through the request factory, and suspends until a success or failure
 * event appears. observeStates exposes the same flow read-only, and destroy cancels the forwarding
 * coroutine before destroying the view. Because the flow replays one event, loadAd2 still sees an
 * outcome that was emitted before it started waiting.
 */
package it.subito.adv.impl.banners.adsense

import adv.toggles.AdvOnMainThreadToggle
import android.content.Context
import android.view.View
import app.ads.banner.AdErrorReason
import app.ads.banner.AdEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingStartedState
import app.ads.banner.LoadingSuccessfulState
import app.consent.ConsentRepository
import app.logging.Logs
import app.ui3.observeViewport
import ad.targeting.TargetingData
import adv.tracking.Callback2
import ads.source.AdView
import com.google.android.gms.ads.search.SearchAdView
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

internal class AdSenseBanner(
    context: Context,
    unitId: String,
    adSenseViewProvider: SearchAdViewFactory,
    private val coroutineContextProvider: DispatcherProvider,
    private val requestProvider: AdSenseRequestFactory,
    private val targetingData: TargetingData,
    private val testMode: Boolean,
    private val advPerformanceTracker: Callback2,
    private val cmpConsentStatusProvider: ConsentRepository,
    private val advOnMainThreadEnabled: AdvOnMainThreadToggle,
) : AdView {

    private val coroutineScope = CoroutineScope(coroutineContextProvider.applicationScope)
    private val adView: SearchAdView = adSenseViewProvider.createSearchAdView(context, unitId)

    // Replays the latest event to new subscribers and drops the oldest one when full
    private val events = MutableSharedFlow<AdEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val container: View = adSenseViewProvider.createContainer(adView)

    init {
        advPerformanceTracker.onExit(targetingData.placement)
        postWhenReady()
        // The listener shares this flow, so ad callbacks reach both the tracker collector below
        // and any caller waiting in loadAd2.
        adView.adListener = AdSenseAdListener(
            events = events,
            placement = targetingData.placement,
        )

        // The callback reports onEnter and then calls stopUpdates, so the tracker gets a single
        // enter report from this observation.
        adView.observeViewport { stopUpdates ->
            advPerformanceTracker.onEnter(targetingData.placement)
            stopUpdates()
        }

        // Runs until destroy cancels coroutineScope; switching to the main dispatcher keeps
        // tracker calls on the main thread, whatever dispatcher the scope itself uses.
        coroutineScope.launch {
            events.collect { event ->
                withContext(coroutineContextProvider.mainDispatcher) {
                    advPerformanceTracker.onEvent(targetingData.placement, event)
                }
            }
        }
    }

    /**
     * A null request (an unconfigured placement or a blank query in AdSenseRequestProvider) is
     * reported as InvalidRequestError. An exception thrown by loadAd is logged and reported as
     * AdServerError. Either way a terminal event is emitted, so loadAd2 can finish.
     */
    private fun requestAd() {
        val adRequest = requestProvider.createRequest(
            targetingData.targetingAttributes?.filterCustomText,
            targetingData.targetingAttributes?.category,
            targetingData.vertical,
            targetingData.placement,
            testMode,
        )
        if (adRequest != null) {
            try {
                adView.loadAd(adRequest)
            } catch (error: Exception) {
                Logs.logError(error)
                events.tryEmit(LoadingFailureEvent(AdErrorReason.AdServerError))
            }
        } else {
            events.tryEmit(LoadingFailureEvent(AdErrorReason.InvalidRequestError))
        }
    }

    override suspend fun loadAd2() {
        advPerformanceTracker.onShow(targetingData.placement)
        events.tryEmit(LoadingStartedState.INSTANCE)
        when {
            !cmpConsentStatusProvider.isConsentGiven() -> {
                events.tryEmit(LoadingFailureEvent(AdErrorReason.ConsentError))
            }
            // When the toggle's adSense flag is set, the request is built and loaded on the main
            // dispatcher; otherwise on the caller's context.
            advOnMainThreadEnabled.evaluate().adSense -> withContext(
                context = coroutineContextProvider.mainDispatcher,
            ) { requestAd() }
            else -> requestAd()
        }
        // With replay of 1, a failure emitted synchronously above, such as ConsentError, is
        // replayed to this subscriber, so the wait ends at once. Otherwise it suspends until the
        // listener reports onAdLoaded or onAdFailedToLoad.
        events.asSharedFlow().first { event ->
            event is LoadingFailureEvent || event is LoadingSuccessfulState
        }
    }

    override fun observeStates(): Flow<AdEvent> = events.asSharedFlow()

    /**
     * Cancelling first stops the tracker collector before the view is torn down; a
     * NullPointerException from the view's destroy is swallowed.
     */
    override fun destroy() {
        coroutineScope.cancel()
        try {
            adView.destroy()
        } catch (ignored: NullPointerException) {
            // destroy() may throw a NullPointerException, which is ignored
        }
    }

    override fun getView(): View = container

    override fun pause() = adView.pause()

    override fun resume() = adView.resume()
}
