package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType
import tracking.EventLocations

/**
 * The location comes from EventLocations.current() when this event is constructed, not when it is
 * sent.
 */
data class ShippingAddressViewEvent(
    val otherUserId: String,
    val itemId: String
) : ShipmentTrackerEvent(
    EventType.View,
    "shipping_address", "Shipping Address - B",
    otherUserId = otherUserId,
    itemId = itemId,
    location = EventLocations.current()
)
