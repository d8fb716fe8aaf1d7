/*
 * Click event with the same add_seller_address key and label as SellerShippingAddressViewEvent;
 * only the event type differs.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

data class SellerShippingAddressClickEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShipmentTrackerEvent(EventType.Click, "add_seller_address", "Inserisci indirizzo - S", otherUserId, itemId)
