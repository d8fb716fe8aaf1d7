/*
 * Turns last-seen callbacks into analytics only: each call builds one event and sends it through
 * the injected Tracker2, keeping no state. Ad lists become a view event, one inserted ad a click
 * event, and clear a named Firebase event.
 */
package it.subito.home.impl

import ads2.Ad
import app.lastseen.LastSeenEvents
import app.tracking.event.FirebaseEvent
import app.tracking.event.Tracker2
import com.oblera.shared.events.schema.objects.RecommendationMetadata

internal class HomeRecommendationTracker(
    private val tracker: Tracker2,
) : LastSeenEvents {

    override fun setAds(ads: List<Ad>) {
        val event = LastSeenEvents.PulseViewEvent(
            ads = ads,
            source = RecommendationMetadata.Source.Homepage,
        )
        tracker.track(event)
    }

    /**
     * The position given is reported as the clicked ad's position; the ad is not stored.
     */
    override fun insertAd(position: Int, ad: Ad) {
        val event = LastSeenEvents.PulseAdClick(
            ad = ad,
            adPosition = position,
            source = RecommendationMetadata.Source.Homepage,
        )
        tracker.track(event)
    }

    override fun clear() {
        tracker.track(FirebaseEvent("last_seen_no_ads"))
    }
}
