/*
 * Builds a View-type ShipmentEvent under "pickup_confirmation" with a fixed label; only the other
 * user and item IDs vary.
 */
package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType

data class PurchaseConclusionTYPViewEvent(
    private val otherUserId: String,
    private val itemId: String,
) : ShipmentEvent(
    EventType.View,
    "pickup_confirmation",
    "Thank you page conclusione acquisto - B",
    otherUserId,
    itemId,
)
