/*
 * Turns full-screen lifecycle callbacks from a shown interstitial into events on the shared bus,
 * and each callback emits a single fixed state.
 */
package ads.interstitial

import ads.AdEventBus
import app.ads.banner.CollapsedState
import app.ads.banner.DisplayFailureState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class InterstitialDismissCallback(
    private val eventEmitter: AdEventBus,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        eventEmitter.emit(CollapsedState.INSTANCE)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        // The AdError is passed only to super, so observers never see its details.
        eventEmitter.emit(DisplayFailureState.INSTANCE)
    }
}
