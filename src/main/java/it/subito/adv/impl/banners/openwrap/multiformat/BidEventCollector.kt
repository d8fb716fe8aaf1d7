/*
 * Reacts to the ad's final load events. On success or failure it detaches the banner's bid event
 * listener. Success then reports onHide for the placement, and failure hides the container on the
 * main dispatcher. Any other event is ignored.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

import app.ads.banner.AdEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import it.subito.common.ui.extensions.setVisible

internal class BidEventCollector(private val adView: OpenWrapAdvMultiFormat) :
    FlowCollector<AdEvent> {
    override suspend fun emit(value: AdEvent) {
        when (value) {
            is LoadingSuccessfulState -> with(adView) {
                bannerView.setBidEventListener(null)
                advPerformanceTracker.onHide(targetingData.placement)
            }
            is LoadingFailureEvent -> with(adView) {
                bannerView.setBidEventListener(null)
                withContext(coroutineContextProvider.mainDispatcher) {
                    bannerContainer.setVisible(false)
                }
            }
            else -> {}
        }
    }

}
