/*
 * Bridges the Google Mobile Ads AdListener callbacks into a shared flow of AdEvent values, so
 * collectors of that flow learn about clicks, load failures and successful loads of one ad
 * placement.
 */
package it.subito.adv.impl.banners.admanager

import ads.fromLoadAdError
import app.ads.banner.AdEvent
import app.ads.banner.AdPlacement
import app.ads.banner.ClickEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.flow.MutableSharedFlow

class AdEventListener(
    private val events: MutableSharedFlow<AdEvent>,
    private val placement: AdPlacement
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        // tryEmit does not suspend, and its result is ignored, so the event is lost if the flow
        // has no free buffer slot.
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
