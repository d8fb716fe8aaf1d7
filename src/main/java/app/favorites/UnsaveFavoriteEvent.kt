/*
 * Tracks unsaving a favorite ad with type Unsave; missing tracking info gives a null search id and
 * no expanded geo search.
 */
package app.favorites

import ads2.Ad
import app.search2.SearchTrackingInfo
import com.oblera.shared.events.schema.EventType

class UnsaveFavoriteEvent(
        ad: Ad,
        searchTrackingInfo: SearchTrackingInfo?
) : ExpandedGeoSearchEvent(
        EventType.Unsave,
        ad,
        searchTrackingInfo?.searchID,
        searchTrackingInfo?.expandedGeoSearch ?: false)
