/*
 * Sends tracking for carousel actions: a retry tracks a banner view event, and an item click
 * tracks the click event for that position plus a purchase-tap conversion.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import feature.toggles.HoustonTracker
import app.tracking.event.Tracker2

internal class PromoteCarouselPresenter(
    private val tracker: Tracker2,
    private val conversionTracker: HoustonTracker
) : PromoteCarouselActions {

    override fun onRetry() {
        tracker.track(PromoteCarouselBannerViewEvent.INSTANCE)
    }

    override fun onItemClicked(ad: UserAd, adPosition: Int) {
        tracker.track(
            PromoteAdTrackerEvent(
                ad,
                adPosition
            )
        )

        conversionTracker.track("tap_promote_purchase")
    }
}
