package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

/**
 * Click event for the sale cancellation, with userId filled from otherUserId.
 */
internal data class TransactionCancellationClickEvent(
    val otherUserId: String,
    val itemId: String
) : ShipmentTrackerEvent(
    type = EventType.Click,
    name = "sale_cancelled",
    label = "Annulla vendita - S",
    userId = otherUserId,
    itemId = itemId,
)
