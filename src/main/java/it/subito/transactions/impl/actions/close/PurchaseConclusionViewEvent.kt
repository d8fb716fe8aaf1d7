/*
 * Builds a View-type ShipmentEvent under "pickup" with a fixed label; each instance carries only
 * the other user and item IDs.
 */
package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType

data class PurchaseConclusionViewEvent(
    private val otherUserId: String,
    private val itemId: String,
) : ShipmentEvent(
        EventType.View,
        "pickup",
        "Inserimento conferma conclusione acquisto - B",
        otherUserId,
        itemId,
    )
