/*
 * Turns the callback-based bid loading of a POBBannerView into a suspending call. The call returns
 * OpenWrapBid on success, or a BidError built from the SDK error code and message on failure. The
 * listener is installed and loadAd is started on the main dispatcher, and the call stays suspended
 * until one of the callbacks resumes it.
 */
package it.subito.adv.impl.bidding.bidders

import ads5.BidError
import ads5.AdRequestConfigurer
import ads5.BidFetcher
import app.ads.Destination
import app.ads.banner.AdPlacement
import app.core.Either
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Wrapper class to load an openwrap ad with the callbacks wrapped in a coroutine.
 */
class OpenWrapBidder(
    private val view: POBBannerView,
    private val coroutineContextProvider: DispatcherProvider
) : BidFetcher {
    override suspend fun loadBid(
        page: Destination,
        vertical: Vertical,
        placement: AdPlacement,
    ): Either<BidError, AdRequestConfigurer> {
        return withContext(coroutineContextProvider.mainDispatcher) {
            suspendCancellableCoroutine {
                view.setBidEventListener(object : POBBidEventListener {
                    override fun onBidReceived(event: POBBidEvent, bid: POBBid) {
                        // The isActive check stops a repeated callback, or one that arrives after
                        // cancellation, from resuming the continuation a second time.
                        if (it.isActive) {
                            it.resume(Either.Right(OpenWrapBid))
                        }
                    }

                    override fun onBidFailed(event: POBBidEvent, error: POBError) {
                        if (it.isActive) {
                            it.resume(Either.Left(BidError(error.errorCode.toString(), error.errorMessage)))
                        }
                    }
                })

                // On cancellation the listener is removed, so the view no longer calls back into
                // this finished request.
                it.invokeOnCancellation {
                    view.setBidEventListener(null)
                }

                view.loadAd()
            }
        }
    }
}
