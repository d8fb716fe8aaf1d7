/*
 * View tracking event for the cancel-sale intent, passing the other user's id and the item id to
 * ShipmentTrackerEvent.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

internal data class TransactionCancellationViewEvent(
    val otherUserId: String,
    val itemId: String
) : ShipmentTrackerEvent(
    EventType.View,
    "cancel_sale",
    "Annulla vendita intenzione - S",
    otherUserId,
    itemId,
)
