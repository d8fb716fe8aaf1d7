/*
 * Loads a multi-format ad banner by fetching a bid from every bidder in parallel, then building
 * one request. The request builder is first set up by the targeting enhancer from targetingData
 * and targetUrl, and then by each bid's configurer. The finished builder goes to loadAd3.
 */
package it.subito.adv.impl.banners.admanager.multiformat

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import togglemodel.ToggleValue
import toggles.resolveToggle

internal suspend fun AdManagerAdvMultiFormat.loadAdBanner() {
    val bidResults =
        bidders
            .map { bidder ->
                coroutineScope.async {
                    bidder.loadBid(
                        targetingData.category,
                        targetingData.vertical,
                        targetingData.formFactor
                    )
                }
            }
            .awaitAll()

    // Results whose right side is null are skipped, so they add nothing to the request.
    val adRequestConfigurers = bidResults.mapNotNull { it.right }

    val adRequestBuilder = adManagerProvider.newRequestBuilder()
    adManagerTargetingEnhancer.configure(
        adRequestBuilder,
        targetingData,
        targetUrl
    )

    // Configurers run after the enhancer, in the same order as bidders.
    adRequestConfigurers.forEach { adRequestConfigurer ->
        adRequestConfigurer.configure(adRequestBuilder)
    }

    // The ad is loaded on the main dispatcher only when the toggle is on
    if ((resolveToggle(advOnMainThreadEnabled) as ToggleValue.Flag).enabled) {
        withContext(coroutineContextProvider.main()) {
            loadAd3(adRequestBuilder)
        }
    } else {
        loadAd3(adRequestBuilder)
    }
}
