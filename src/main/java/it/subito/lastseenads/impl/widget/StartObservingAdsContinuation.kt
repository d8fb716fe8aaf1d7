/*
 * Applies a new ad list to the state and ends loading; an empty list also clears the tracker.
 */
package it.subito.lastseenads.impl.widget

import ads2.Ad

internal fun LastSeenAdsModelImpl.startObservingAdsContinuation(ads: List<Ad>) {
    if (ads.isEmpty()) {
        tracker.clear()
    }
    updateState(
        currentState().copy(
            ads = ads,
            isLoading = false,
        )
    )
}
