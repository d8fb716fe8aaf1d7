/*
 * Builds the PubMatic OpenWrap objects used by the interstitial ad. One method gives a bidder that
 * wraps an existing POBInterstitial. The other gives a fresh POBInterstitial together with the
 * DFPInterstitialEventHandler it was constructed with.
 */
package it.subito.adv.impl.interstitial.openwrap

import android.app.Activity
import app.adsdk.ApiConfig
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPInterstitialEventHandler
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import it.subito.thread.api.DispatcherProvider

internal class DefaultOpenWrapBidderFactory(
    private val openWrapWrapper: ApiConfig,
) : OpenWrapInterstitialFactory {

    override fun createInterstitial(
        interstitial: POBInterstitial,
        coroutineContextProvider: DispatcherProvider,
    ): OpenWrapInterstitialBidder {
        // A new bidder is made on every call and keeps only the given interstitial and dispatcher
        // provider, so it carries no state between loads.
        return OpenWrapInterstitialBidder(
            interstitial = interstitial,
            coroutineContextProvider = coroutineContextProvider
        )
    }

    override fun createInterstitialWithHandler(
        activity: Activity,
        unitId: String,
    ): Pair<POBInterstitial, DFPInterstitialEventHandler> {
        val eventHandler = DFPInterstitialEventHandler(activity, unitId)
        // The same handler instance is passed into the interstitial and returned next to it, so
        // the caller can set its config listener and destroy it later. baseUrl and version from
        // the injected ApiConfig are passed as the second and third constructor arguments.
        val interstitial = POBInterstitial(
            activity,
            openWrapWrapper.baseUrl,
            openWrapWrapper.version,
            unitId,
            eventHandler,
        )
        return interstitial to eventHandler
    }
}
