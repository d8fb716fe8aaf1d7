/*
 * Base for tracking events that builds one TrackerEvent when constructed and returns it from
 * getEvent. Subclasses supply only the event type, label, other user's id, item id and tracking
 * source; the search filter, element, page and target wiring are fixed here.
 */
package shipment.tracking.events

import app.search2.SearchID
import app.search2.createTrackerEvent
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.tracking.api.pulse.GenericSearchFilter
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource
import java.util.UUID

abstract class ProximityTrackerEvent(
    type: EventType,
    label: String,
    otherUserId: String,
    itemId: String,
    source: ServicePointTrackingSource,
) : TrackerEventBase() {

    /**
     * Built once per instance with a fresh random SearchID, so two events made from identical
     * arguments still carry different search ids.
     */
    private val event: TrackerEvent = createTrackerEvent(
        type,
        SearchID(UUID.randomUUID()),
        listOf(GenericSearchFilter("delivery_address"))
    ).apply {
        this.`object` = UIElement("acme", UIElement.UIType.Content, "shipment", "list_shops").apply {
            this.label = label
            this.inReplyTo = ClassifiedAd("acme", itemId, "", "")
        }
        // The source's value serves as both the page id and pageName.
        this.page = Page("acme", "page", source.value).apply {
            pageName = source.value
        }
        this.target = Account("acme", otherUserId)
    }

    /**
     * Final, so subclasses cannot replace the event prebuilt in the constructor.
     */
    final override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
