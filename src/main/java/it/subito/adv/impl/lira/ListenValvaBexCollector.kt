package it.subito.adv.impl.lira

import app.ads.banner.AdEvent
import app.ads.banner.LoadingFailureEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the events of the banner at index within bannerView's chain.
 */
internal class ListenValvaBexCollector(
    private val bannerView: LiraCombinedAdv,
    private val index: Int
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        handleAdEvent(value)
    }

    /**
     * Every event except a load failure goes straight to resultFlow, and only failures are routed
     * along the chain.
     */
    private suspend fun handleAdEvent(event: AdEvent) {
        when (event) {
            is LoadingFailureEvent -> {
                // On a load failure the next banner in the chain takes over; the failure is only
                // forwarded when no banner is left.
                val nextBanner = bannerView.banners.getOrNull(index + 1)
                if (nextBanner == null) {
                    bannerView.resultFlow.tryEmit(event)
                } else {
                    nextBanner.loadAd()
                }
            }
            else -> bannerView.resultFlow.tryEmit(event)
        }
    }
}
