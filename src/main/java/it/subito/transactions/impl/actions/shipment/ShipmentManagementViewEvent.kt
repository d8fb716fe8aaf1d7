/*
 * Tracks a view of the manage-shipment screen, carrying the other user's id and the item id.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

data class ShipmentManagementViewEvent(
    val otherUserId: String,
    val itemId: String
) : ShipmentTrackerEvent(
    EventType.View,
    "manage_shipment",
    "Gestisci Spedizione - S",
    otherUserId,
    itemId,
    null
)
