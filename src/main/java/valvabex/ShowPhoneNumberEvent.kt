/*
 * Builds a Call tracker event for revealing an ad's phone number. It holds a PhoneContact replying
 * to the ad as a classified ad, a fixed event name and a listing page.
 */
package valvabex

import ads2.ListingAd
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.PhoneContact
import pulse.converters.toClassifiedAd

    class ShowPhoneNumberEvent(ad: ListingAd) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event = TrackerEvent(EventType.Call).also { event ->
        event.`object` = ad.toClassifiedAd().let { content ->
            PhoneContact("acmeads").also { contact -> contact.inReplyTo = content }
        }
        event.name ="Mostra Numero"
        // The Page carries the listing type both as a string and as the Listing pageType enum.
        event.page= Page("acmeads", "page", "listing").apply { pageType= Page.PageType.Listing }
    }

}
