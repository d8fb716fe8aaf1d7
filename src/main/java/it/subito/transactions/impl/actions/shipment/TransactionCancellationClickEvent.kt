/*
 * Click tracking event for cancelling a sale, passing the other user's id and the item id to
 * ShipmentTrackerEvent.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

internal data class TransactionCancellationClickEvent(
    val otherUserId: String,
    val itemId: String
) : ShipmentTrackerEvent(
    EventType.Click,
    "sale_cancelled",
    "Annulla vendita - S",
    otherUserId,
    itemId,
)
