/*
 * Turns the interstitial's callback-based bid request into one suspending call. loadBid moves to
 * the main dispatcher and installs a listener bound to the continuation. It then starts loadAd and
 * suspends until either bid callback resumes it. Cancelling the caller detaches the listener.
 */
package it.subito.adv.impl.interstitial.openwrap

import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class OpenWrapInterstitialBidder(
    private val interstitial: POBInterstitial,
    private val coroutineContextProvider: DispatcherProvider,
) {

    // Suspends until the bid either succeeds or fails; the ad itself is loaded afterwards.
    suspend fun loadBid() {
        // setBidEventListener and loadAd are both called on the provider's main dispatcher, not on
        // the caller's context.
        val coroutineContext = coroutineContextProvider.mainDispatcher
        withContext(coroutineContext) {
            suspendCancellableCoroutine<Unit> { continuation ->
                interstitial.setBidEventListener(OpenWrapBidEventListener(continuation))
                // Clearing the listener on cancellation stops a late SDK callback from reaching a
                // continuation that no longer waits.
                continuation.invokeOnCancellation { interstitial.setBidEventListener(null) }
                interstitial.loadAd()
            }
        }
    }

    /**
     * Success and failure both resume with Unit, so the caller cannot tell them apart. The
     * isActive check prevents a second callback, or one after cancellation, from resuming twice,
     * which would throw.
     */
    private class OpenWrapBidEventListener(
        private val continuation: CancellableContinuation<Unit>,
    ) : POBBidEventListener {

        override fun onBidReceived(event: POBBidEvent, bid: POBBid) {
            if (continuation.isActive) continuation.resume(Unit)
        }

        override fun onBidFailed(event: POBBidEvent, error: POBError) {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
