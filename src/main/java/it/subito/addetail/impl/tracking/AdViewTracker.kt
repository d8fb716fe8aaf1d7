/*
 * Reports an ad view to tracking. It sends one view event whose search context depends on where
 * the user came from, then an AppsFlyer ad_view event with cached attributes. Listing ads also get
 * extra view events, split by business or private seller.
 */
package it.subito.addetail.impl.tracking

import app.classifieds.isBusinessType
import ads2.Ad
import ads2.ListingAd
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.AttributesCache
import app.search2.ControlState
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2

class AdViewTracker(
    private val tracker: Tracker2,
    private val searchTrackingInfoProvider: ControlState,
    private val appsFlyerAttributes: AttributesCache
) {

    fun trackAdView(ad: Ad, trackingData: TrackingData) {
        // Only the last search, gallery, saved search and listing sources attach the current
        // search state, while deep links carry their URLs instead.
        val event = when (trackingData.source) {
            TrackingData.Source.LAST_SEARCH.value,
            TrackingData.Source.GALLERY.value,
            TrackingData.Source.LAST_SAVED_SEARCH.value,
            TrackingData.Source.LISTING.value -> {
                PulseAdView(ad, searchTrackingInfoProvider.get())
            }

            TrackingData.Source.DEEP_LINK.value -> {
                PulseAdView(ad, trackingData.deepLinkUrl, null, trackingData.originDeepLinkUrl)
            }

            TrackingData.Source.SHOP.value,
            TrackingData.Source.SOCIALIZATION.value,
            TrackingData.Source.FAVORITES.value,
            TrackingData.Source.USER_ADS.value,
            TrackingData.Source.COMPARE.value,
            TrackingData.Source.FAVORITES_ZALROREN.value,
            TrackingData.Source.MESSAGING_CONVERSATION.value,
            TrackingData.Source.LAST_SEEN_ADS.value,
            TrackingData.Source.RELATED_SEARCH.value,
            TrackingData.Source.FENLELIA_RECOMMENDER.value,
            TrackingData.Source.FAVORITE_DELETED.value,
            TrackingData.Source.AD_DETAIL_RELATED_ADS.value -> {
                PulseAdView(ad, null)
            }

            else -> PulseAdView(ad, null)
        }

        tracker.track(event)

        // Sent for every ad type, after the view event.
        tracker.track(
            AppsFlyerEvent(
                "ad_view",
                appsFlyerAttributes.attributesFor(ad)
            )
        )

        // A listing ad always adds the generic view event plus exactly one of the pro or private
        // view events.
        if (ad is ListingAd) {
            tracker.track(AdViewEvent.VIEW)

            if (ad.isBusinessType) {
                tracker.track(ProAdViewEvent.VIEW_PRO)
            } else {
                tracker.track(PrivateAdViewEvent.VIEW_PRIVATE)
            }

            // A private ad with a phone also sends a third event. For example, a private seller
            // with a phone gives VIEW, VIEW_PRIVATE and VIEW_PRIVATE_WITH_PHONE.
            if (!ad.isBusinessType && ad.phone != null) {
                tracker.track(PrivateAdWithPhoneViewEvent.VIEW_PRIVATE_WITH_PHONE)
            }
        }
    }
}
