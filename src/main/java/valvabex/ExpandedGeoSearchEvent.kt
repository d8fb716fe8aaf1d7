/*
 * Builds a View tracker event for a search result listing reached through expanded geo search.
 * Everything happens once, at construction. createTrackerEvent receives the search id and the
 * filters built from the AdSearch. Then the listing content and an optional origin are attached,
 * and getEvent returns that single prebuilt event.
 */
package valvabex

import ads2.Ad
import app.items.SearchFilterProvider
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.objects.Content
import pulse.converters.ListLayout
import pulse.converters.buildListing
import search3.AdSearch

class ExpandedGeoSearchEvent(adSearch: AdSearch,
                             ads: ArrayList<Ad>,
                             adCount: Int,
                             listLayout: ListLayout?,
                             searchTrackingInfo: SearchTrackingInfo,
                             url: String?,
                             originUrl: String?,
                             getGenericSearchFiltersListUseCase: SearchFilterProvider)
    : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    private val event = createTrackerEvent(EventType.View,
            searchTrackingInfo.searchID,
            getGenericSearchFiltersListUseCase.createFilter(adSearch))
            .also { event ->
                event.`object` = buildListing(adSearch,ads,adCount,listLayout).also { content->
                       content.url = url
                       // Copies the expandedGeoSearch value from the tracking info onto the
                       // listing as a custom field.
                       content.setCustomField("expanded_geo_search", searchTrackingInfo.expandedGeoSearch)

                }

                // An origin is attached only when originUrl is non-null. Otherwise event.origin is
                // left as createTrackerEvent returned it.
                originUrl?.let { url ->
                    val originContent = Content("acmeads", "", "")
                    originContent.url = url
                    event.origin = originContent
                }
            }
}
