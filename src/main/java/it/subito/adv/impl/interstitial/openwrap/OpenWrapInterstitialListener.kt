/*
 * Forwards each POBInterstitial lifecycle callback to the shared AdEventBus as an AdEvent. The
 * SDK's base implementation is always called first. Opening maps to ExpandedState, closing to
 * CollapsedState, a received ad to LoadingSuccessfulState and a show failure to
 * DisplayFailureState.
 */
package it.subito.adv.impl.interstitial.openwrap

import ads.AdEventBus
import ads.fromPobError
import app.ads.banner.ClickEvent
import app.ads.banner.CollapsedState
import app.ads.banner.DisplayFailureState
import app.ads.banner.ExpandedState
import app.ads.banner.InterstitialPlacement
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial

internal class OpenWrapInterstitialListener(
    private val placement: InterstitialPlacement,
    private val eventEmitter: AdEventBus,
) : POBInterstitial.POBInterstitialListener() {

    override fun onAdClicked(ad: POBInterstitial) {
        super.onAdClicked(ad)
        // Only the click event carries the placement. The other emitted states are singletons
        // without placement data.
        eventEmitter.emit(event = ClickEvent(placement))
    }

    override fun onAdClosed(ad: POBInterstitial) {
        super.onAdClosed(ad)
        eventEmitter.emit(event = CollapsedState.INSTANCE)
    }

    override fun onAdFailedToLoad(ad: POBInterstitial, error: POBError) {
        super.onAdFailedToLoad(ad, error)
        // The POBError is converted with fromPobError so the failure reason travels with the
        // event. Show failures, by contrast, emit a state without the error.
        eventEmitter.emit(event = LoadingFailureEvent(error.fromPobError()))
    }

    override fun onAdFailedToShow(ad: POBInterstitial, error: POBError) {
        super.onAdFailedToShow(ad, error)
        eventEmitter.emit(event = DisplayFailureState.INSTANCE)
    }

    override fun onAdOpened(ad: POBInterstitial) {
        super.onAdOpened(ad)
        eventEmitter.emit(event = ExpandedState.INSTANCE)
    }

    override fun onAdReceived(ad: POBInterstitial) {
        super.onAdReceived(ad)
        eventEmitter.emit(event = LoadingSuccessfulState.INSTANCE)
    }
}
