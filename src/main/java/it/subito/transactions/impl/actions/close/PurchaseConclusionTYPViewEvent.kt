package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType

/**
 * View event for the pickup confirmation thank-you page; both ids pass unchanged to ShipmentEvent.
 */
data class PurchaseConclusionTYPViewEvent(
    private val otherUserId: String,
    private val itemId: String,
) : ShipmentEvent(
    eventType = EventType.View,
    category = "pickup_confirmation",
    pageName = "Thank you page conclusione acquisto - B",
    otherUserId = otherUserId,
    itemId = itemId,
)
