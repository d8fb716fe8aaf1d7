package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

/**
 * The buyer's view of the shipping address screen.
 */
data class ShippingAddressViewEvent(
    val otherUserId: String,
    val itemId: String
) : ShipmentTrackerEvent(
    EventType.View,
    "shipping_address", "Shipping Address - B",
    otherUserId,
    itemId
)
