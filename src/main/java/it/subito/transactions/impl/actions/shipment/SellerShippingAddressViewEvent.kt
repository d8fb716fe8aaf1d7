/*
 * View event with the same key, label and ids as SellerShippingAddressClickEvent, but sent as
 * EventType.View.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

data class SellerShippingAddressViewEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShipmentTrackerEvent(EventType.View, "add_seller_address", "Inserisci indirizzo - S", otherUserId, itemId)
