/*
 * Builds the tracking event for a call from the ad detail page, once in the init block. The ad is
 * converted to a classified-ad object and tagged with the expanded-geo flag. The event is named
 * from the contact method and then stored for getEvent. Call is the one concrete subclass shown;
 * it takes the search ID and the flag from optional search tracking info.
 */
package ad.pulse.events

import ads2.ListingAd
import app.contact.ContactMethod
import app.search2.SearchID
import app.search2.SearchTrackingInfo
import app.search2.createTrackerEvent
import app.search2.setCustomField
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.PhoneContact
import pulse.converters.toClassifiedAd

internal abstract class AdDetailEvent(
    type: EventType,
    ad: ListingAd,
    searchID: SearchID?,
    expandedGeoSearch: Boolean,
    contactMethod: ContactMethod,
) : TrackerEventBase() {
    
    private val event: TrackerEvent
    
    init {
        val tracker = createTrackerEvent(type, searchID).apply {
            val classifiedAd = ad.toClassifiedAd().apply {
                // The same classified-ad instance becomes both the phone contact's reply target
                // and the event origin, so both carry this flag.
                setCustomField("expanded_geo_search", expandedGeoSearch)
            }
            `object` = PhoneContact("subito").apply {
                inReplyTo = classifiedAd
            }
            
            this.origin = classifiedAd
            // Only the two phone methods get a name; any other contact method leaves the name
            // null.
            name = when(contactMethod) {
                ContactMethod.Phone -> "Mostra Numero"
                ContactMethod.PhoneDescription -> "Ad Description"
                else -> null
            }
            page = Page("subito", "page", "ad_detail").apply {
                pageType = Page.PageType.AdDetail
            }
        }
        event = tracker
    }
    
    override fun getEvent(): BaseRoutableEvent = event
    
    data class Call(
        private val ad: ListingAd,
        private val searchTrackingInfo: SearchTrackingInfo?,
        private val cta: ContactMethod
    ): AdDetailEvent(
        type = EventType.Call,
        ad = ad,
        searchID = searchTrackingInfo?.searchID,
        expandedGeoSearch = searchTrackingInfo?.expandedGeoSearch ?: false,
        contactMethod = cta
    )
}
