/*
 * Reacts to the ad's loading states. On success it shows the view on the main dispatcher and then
 * tracks the load. On failure it hides the view. Other states are ignored.
 */
package it.subito.adv.impl.banners.adsense

import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import kotlinx.coroutines.withContext
import views.hide
import views.show

internal suspend fun AdSenseMiveVio.listenValvaBex() {
    observeStates().collect { state ->
        when (state) {
            is LoadingSuccessfulState -> {
                withContext(contextProvider.main()) { show(view, false) }
                // Tracking runs only after the show has completed.
                performanceTracker.trackAdLoaded(targetingData.formFactor)
            }
            is LoadingFailureEvent -> {
                withContext(contextProvider.main()) { hide(view, false) }
            }
        }
    }
}
