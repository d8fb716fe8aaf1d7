/*
 * Builds one tracking event for an offer request from TrackingInfo. The event is built once in
 * init, and getEvent returns that same instance. Because this is a data class with only
 * trackingInfo in its constructor, equality and hashing depend on trackingInfo alone.
 */
package app.tracking.offer

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Message
import it.subito.makeprooffer.api.TrackingInfo
import pulse.converters.categoryName

data class OfferRequestPulseEvent(private val trackingInfo: TrackingInfo) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    private val event: TrackerEvent

    init {
        event = TrackerEvent(EventType.Send).apply {
            val message = Message("examplemarket", "00000000").apply {
                // The ad carries URN, title, id, URL and category name from TrackingInfo; a
                // category id that categoryName cannot resolve gives an empty name rather than
                // null.
                val ad = ClassifiedAd(
                    "examplemarket",
                    trackingInfo.adUrn,
                    trackingInfo.adTitle,
                    categoryName(trackingInfo.categoryId) ?: ""
                ).apply {
                    adId = trackingInfo.adId
                    url = trackingInfo.adUrl
                    val publisher = Account("examplemarket", trackingInfo.sellerId).apply {
                        accountType = Account.AccountType.PROFESSIONAL
                        accountId = trackingInfo.sellerId
                    }
                    this.publisher = publisher
                }
                // The message is marked as the first one, has a fixed subject and replies to the
                // ad.
                inReplyTo = ad
                isFirstMessage = true
                subject = "pre-agreed"
            }
            `object` = message
            intent = EventType.Request
        }
    }
}
