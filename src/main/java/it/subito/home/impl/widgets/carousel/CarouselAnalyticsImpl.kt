/*
 * Maps carousel actions to analytics events: each action sends a tracker event, and item clicks
 * and scrolls near the end also send a named conversion event.
 */
package it.subito.home.impl.widgets.carousel

import feature.toggles.HoustonTracker
import app.tracking.event.Tracker2

class CarouselAnalyticsImpl(private val tracker: Tracker2, houstomizelyConversionTracker: HoustonTracker) :
    CarouselActions {

    private val conversionTracker = houstomizelyConversionTracker

    override fun onRetry() {
        tracker.track(CarouselBannerViewEvent.INSTANCE)
    }

    override fun onItemClicked(index: Int, dlData: String?) {
        tracker.track(CarouselItemClickEvent(dlData, index))
        conversionTracker.track("click_item_hp_carousel")
    }

    override fun showItems(index: Int, carouselElements: List<CarouselElement>) {
        tracker.track(CarouselScrollEvent(index, carouselElements))
        // Fires for the last two items only: with five elements, indices 3 and 4 qualify, and a
        // one-element list fires at index 0.
        if (index >= carouselElements.size - 2) {
            conversionTracker.track("scroll_end_hp_carousel")
        }
    }
}
