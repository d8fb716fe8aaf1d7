/*
 * Runs the bidding step and then the Ad Manager request for a banner. Each bidder's bid is fetched
 * at the same time in the banner's scope, successful bids become request configurers, and the
 * built request is loaded into the banner's ad view on the main dispatcher.
 */
package it.subito.adv.impl.banners.admanager

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class LoadAdBannerContinuation(private val banner: AdManagerMiveVio) {

    suspend operator fun invoke() {
        // Every bidder is queried in parallel; bids that failed are skipped
        val bidResults = banner.bidders
            .map { bidder ->
                banner.scope.async {
                    bidder.loadBid(
                        banner.targetingData.page,
                        banner.targetingData.vertical,
                        banner.targetingData.placement,
                    )
                }
            }
            .awaitAll()
        val configurers = bidResults.mapNotNull { it.getOrNull() }
        val adRequestBuilder = banner.adManagerProvider.createAdRequestBuilder()
        banner.adManagerTargetingEnhancer.configure(
            adRequestBuilder,
            banner.targetingData,
            banner.demographicData,
        )
        // Bid configurers run after the targeting enhancer, so anything they set on the same
        // builder is applied last.
        configurers.forEach { it.configure(adRequestBuilder) }
        withContext(banner.coroutineContextProvider.mainDispatcher) {
            banner.adView.loadAd(adRequestBuilder.build())
        }
    }
}
