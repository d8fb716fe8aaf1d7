/*
 * Builds a click engagement event for an ad in a search result gallery. Its target is
 * classified-ad content, and its listing id is the search URL plus a gallery suffix. Fields
 * initialize top to bottom, so listing and content exist before event reads them.
 */
package valvabex

import ads2.ListingAd
import ads2.UrnUtils
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Listing
import pulse.converters.buildContent
import pulse.converters.buildSearchUrl
import search3.AdSearch

class GalleryClickEvent(adSearch: AdSearch, ad: ListingAd) : TrackerEventBase() {

    private val listingId = buildSearchUrl(adSearch=adSearch) + ":element:gallery"
    private val listing = Listing<ClassifiedAd>("acmeads", listingId)
    /**
     * content is null when UrnUtils.getAdId returns null for the ad's urn, and the event's target
     * is then set to null.
     */
    private val content = UrnUtils.getAdId(ad.urn)?.let { adId ->
        buildContent(ClassifiedAd::class.java, "classified", adId, ad.webUrl)
    }

    override fun getEvent(): BaseRoutableEvent = event
    private val event = EngagementEvent(listing).apply {
        action = EngagementEvent.Action.Click
        this.intent = EventType.View
        this.target = content
    }

}
