/*
 * Bridges the Google Mobile Ads listener callbacks of one banner into the event flow owned by
 * AdSenseBanner. Clicks become a ClickEvent for the placement, load failures become a
 * LoadingFailureEvent with a mapped reason, and successful loads emit the LoadingSuccessfulState
 * singleton.
 */
package it.subito.adv.impl.banners.adsense

import app.ads.banner.AdEvent
import app.ads.banner.AdPlacement
import app.ads.banner.ClickEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.fromLoadAdError
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AdSenseAdListener(
    private val events: MutableSharedFlow<AdEvent>,
    private val placement: AdPlacement,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // tryEmit is used because these callbacks cannot suspend; the flow drops its oldest entry
        // when full, so the emit is not lost to a full buffer.
        events.tryEmit(ClickEvent(placement))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        events.tryEmit(LoadingFailureEvent(error.fromLoadAdError()))
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        events.tryEmit(LoadingSuccessfulState.INSTANCE)
    }
}
