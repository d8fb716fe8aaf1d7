package shipment.tracking.events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

/**
 * A Pulse event of the service point selection: the shipment UI element [elementId] with its
 * [label], in reply to the ad [itemId], on the page of [trackingSource], aimed at the other user.
 */
abstract class ServicePointEvent(
    eventType: EventType,
    elementId: String,
    label: String,
    otherUserId: String,
    itemId: String,
    trackingSource: ServicePointTrackingSource,
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(eventType).apply {
        this.`object` = UIElement("acme", UIElement.UIType.Button, "shipment", elementId).apply {
            this.label = label
            this.inReplyTo = ClassifiedAd("acme", itemId, "", "")
        }
        this.page = Page("acme", "page", trackingSource.value).apply {
            pageName = trackingSource.value
        }
        this.target = Account("acme", otherUserId)
    }

    final override fun getEvent(): BaseRoutableEvent = event
}
