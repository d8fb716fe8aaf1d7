/*
 * Drives one OpenWrap interstitial tied to an activity. The constructor creates the interstitial
 * and its event handler once. It attaches a listener that forwards SDK callbacks to the event bus
 * and hooks targeting into each Ad Manager request. loadAd2 resets the request counter, waits for
 * the bid outcome through a new bidder, then lets the interstitial continue loading. supports
 * shows a ready ad, observeStates exposes the bus flow, and destroy releases the handler, the
 * scope and the interstitial.
 */
package it.subito.adv.impl.interstitial.openwrap

import ads.AdEventBus
import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.banner.AdEvent
import app.ads.banner.InterstitialPlacement
import app.flow.ActivityHandler
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPInterstitialEventHandler
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import counting.Countable
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

class OpenWrapInterstitialAdv(
    activity: Activity,
    testMode: Boolean,
    private val interstitialProvider: OpenWrapInterstitialFactory,
    unitId: String,
    private val coroutineContextProvider: DispatcherProvider,
    interstitialAdvRequestsTracker: Countable,
    eventEmitter: AdEventBus,
    private val targetingData: TargetingData,
    private val experimentKeyword: String,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
) : ActivityHandler {

    private val scope = CoroutineScope(coroutineContextProvider.applicationScope)
    private val requestsTracker = interstitialAdvRequestsTracker

    private val events = eventEmitter.eventFlow

    private val interstitial: POBInterstitial
    private val eventHandler: DFPInterstitialEventHandler

    init {
        val interstitialWithHandler =
            interstitialProvider.createInterstitialWithHandler(activity, unitId)
        interstitial = interstitialWithHandler.first
        eventHandler = interstitialWithHandler.second
        val placement = InterstitialPlacement
        interstitial.setListener(OpenWrapInterstitialListener(placement, eventEmitter))
        // Runs when the event handler builds an Ad Manager request, so the enhancer can add the
        // targeting data and experiment keyword to that builder. The listener's second argument is
        // ignored.
        eventHandler.setConfigListener { builder, _ -> applyTargeting(builder) }
        // adRequest may be null, and then neither flag is set. Otherwise both the debug state and
        // test mode follow testMode.
        interstitial.adRequest?.apply {
            this.enableDebugState(testMode)
            this.enableTestMode(testMode)
        }
    }

    override suspend fun loadAd2() {
        requestsTracker.reset()
        openWrapBidding()
    }

    /**
     * Order matters: proceedToLoadAd runs only after loadBid resumes, which happens once a bid is
     * received or has failed. Which of the two happened is not checked here.
     */
    private suspend fun openWrapBidding() {
        val interstitialBidder =
            interstitialProvider.createInterstitial(interstitial, coroutineContextProvider)
        interstitialBidder.loadBid()
        interstitial.proceedToLoadAd()
    }

    private fun applyTargeting(builder: AdManagerAdRequest.Builder) {
        adManagerTargetingEnhancer.configure(builder, targetingData, experimentKeyword)
    }

    /**
     * This has a side effect. When the interstitial is ready it is shown at once and true is
     * returned. Otherwise nothing is shown and the result is false.
     */
    override fun supports(activity: FragmentActivity): Boolean {
        return if (interstitial.isReady) {
            interstitial.show()
            true
        } else {
            false
        }
    }

    override fun observeStates(): Flow<AdEvent> = events

    override fun destroy() {
        // Teardown runs in this order: event handler, then coroutine scope, then interstitial.
        eventHandler.destroy()
        scope.cancel()
        interstitial.destroy()
    }
}
