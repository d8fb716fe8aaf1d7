/*
 * Builds a Call tracking event whose object is a phone contact replying to the given ad, converted
 * to a classified ad. The event is built once at construction, and getEvent returns that instance.
 */
package app.favorites

import ads2.ListingAd
import app.search2.createTrackerEvent
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.PhoneContact
import pulse.converters.toClassifiedAd

class CallAdEvent(ad: ListingAd) : TrackerEventBase() {

    private val event: TrackerEvent =
        createTrackerEvent(EventType.Call, null).apply {
            `object` = PhoneContact("classifieds").apply {
                inReplyTo = ad.toClassifiedAd()
            }
        }

    override fun getEvent(): BaseRoutableEvent = event

}
