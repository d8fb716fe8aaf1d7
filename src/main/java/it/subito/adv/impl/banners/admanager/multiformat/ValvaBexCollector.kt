/*
 * Reacts to banner events: a loading success is tracked with the placement, and a loading failure
 * hides the container without collapsing it; every other event is ignored.
 */
package it.subito.adv.impl.banners.admanager.multiformat

import app.ads.banner.AdEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import views.hide
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ValvaBexCollector(
    private val multiFormat: AdManagerAdvMultiFormat
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        when (value) {
            is LoadingSuccessfulState -> multiFormat.advPerformanceTracker.trackLoadingSuccess(multiFormat.targetingData.placement)

            is LoadingFailureEvent -> withContext(multiFormat.coroutineContextProvider.mainDispatcher) {
                multiFormat.container.hide(mustCollapse = false)
            }

            else -> Unit
        }
    }
}
