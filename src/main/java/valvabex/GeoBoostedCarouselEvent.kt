/*
 * Builds a search engagement event with View intent for the geo-boosted carousel in search
 * results. The listing content comes from buildListing with the carousel's ads. The search filters
 * come from the filter provider applied to the AdSearch.
 */
package valvabex

import ads2.Ad
import app.items.SearchFilterProvider
import app.search2.SearchEngagementFactory
import app.search2.SearchTrackingInfo
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import pulse.converters.ListLayout
import pulse.converters.buildListing
import search3.AdSearch

class GeoBoostedCarouselEvent(adSearch: AdSearch,
                              searchTrackingInfo: SearchTrackingInfo,
                              ads: List<Ad>,
                              listLayout: ListLayout?,
                              getGenericSearchFiltersListUseCase: SearchFilterProvider)
    : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * ads.size is passed as page, so a carousel of 3 ads yields page 3.
     */
    private val event = SearchEngagementFactory.create(
        searchID = searchTrackingInfo.searchID,
        content = buildListing(adSearch, ads,
            page = ads.size,
            layout = listLayout)
            .apply {
                // Appends a suffix to the id that buildListing produced, so an id X becomes
                // X:element:geoboosted-carousel.
                id = id + ":element:geoboosted-carousel"
            },
        searchFilters = getGenericSearchFiltersListUseCase.createFilter(adSearch))
        .apply { intent = EventType.View }
}
