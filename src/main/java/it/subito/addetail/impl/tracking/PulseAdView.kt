/*
 * Builds a view event for an ad detail screen that carries the search id and the ad as a
 * classified-ad object, plus deep link data when it is given. The secondary constructor passes
 * null for both deep link values, so the object url is null and no origin is set.
 */
package it.subito.addetail.impl.tracking

import ads2.Ad
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content
import pulse.converters.toClassifiedAd

internal data class PulseAdView(
    private val ad: Ad,
    private val deepLinkUrl: String?,
    private val searchTrackingInfo: SearchTrackingInfo?,
    private val deepLinkOriginUrl: String?
) : TrackerEventBase() {

    // Constructor without deep link data
    constructor(
        ad: Ad,
        searchTrackingInfo: SearchTrackingInfo?
    ) : this(ad, null, searchTrackingInfo, null)

    private val event: TrackerEvent

    init {
        event = createTrackerEvent(
            eventType = EventType.View,
            searchID = searchTrackingInfo?.searchID
        )

        val classifiedAd = ad.toClassifiedAd().apply {
            this.url = deepLinkUrl
            // Written as false when there is no search info or when its flag is null.
            setCustomField(
                "expanded_geo_search",
                searchTrackingInfo?.expandedGeoSearch ?: false
            )
        }

        event.`object` = classifiedAd

        // An origin is attached only when there is a deep link origin url. Its Content gets empty
        // values for its other two fields, and only the url is set.
        if (deepLinkOriginUrl != null) {
            event.origin = Content(
                "subito",
                "",
                ""
            ).apply {
                url = deepLinkOriginUrl
            }
        }
    }

    override fun routableEvent(): BaseRoutableEvent {
        return event
    }
}
