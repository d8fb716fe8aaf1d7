/*
 * Handles interstitial ad events: a collapse or a display failure opens the pending ad detail, a
 * successful load records both the load and the success tracking, and any other event is ignored.
 */
package it.subito.listing.ui

import app.ads.banner.AdEvent
import app.ads.banner.CollapsedState
import app.ads.banner.DisplayFailureState
import app.ads.banner.LoadingSuccessfulState

internal fun SearchResultsPresenter.onInterstitialCreated(event: AdEvent) {
    when (event) {
        is CollapsedState, is DisplayFailureState -> {
            openPendingAdDetail()
        }
        is LoadingSuccessfulState -> {
            trackInterstitialLoad()
            trackInterstitialSuccess()
        }
        else -> Unit
    }
}
