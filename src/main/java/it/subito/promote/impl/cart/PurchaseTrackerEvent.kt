/*
 * Wraps a completed purchase as a purchase tracker event. The event carries a business transaction
 * with the given transaction id, a fixed name and an intent derived from the entry point, and
 * getEvent returns it.
 */
package it.subito.promote.impl.cart

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.BusinessTransaction
import it.subito.promote.api.PromoteEntryPoint
import promote.mapping.toEventType
import app.tracking.event.TrackerEventBase

class PurchaseTrackerEvent(entryPoint: PromoteEntryPoint, transactionId: String) : TrackerEventBase() {
    private val trackerEvent = TrackerEvent(EventType.Purchase).apply {
        `object` = BusinessTransaction("subito", transactionId)
        name = "PO transaction"
        intent = entryPoint.toEventType()
    }

    override fun getEvent(): BaseRoutableEvent = trackerEvent
}
