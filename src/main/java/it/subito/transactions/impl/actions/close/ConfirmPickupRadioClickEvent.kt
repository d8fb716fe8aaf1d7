/*
 * Click-type shipment tracking event for the pickup element, carrying the other user's id and the
 * item id.
 */
package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType

data class ConfirmPickupRadioClickEvent(private val otherUserId: String, private val itemId: String) :
    ShipmentEvent(
        EventType.Click,
        "pickup",
        "Conferma acquisto - B",
        otherUserId,
        itemId,
    )
