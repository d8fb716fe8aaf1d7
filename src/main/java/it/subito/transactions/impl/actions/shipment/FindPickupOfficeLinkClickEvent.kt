/*
 * Click event for the find-pickup-office link; forwards a fixed key, label, other user id and item
 * id to ShipmentTrackerEvent.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

data class FindPickupOfficeLinkClickEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShipmentTrackerEvent(
    EventType.Click,
    "find_pickup_office",
    "Trova punto di spedizione - S",
    otherUserId,
    itemId
)
