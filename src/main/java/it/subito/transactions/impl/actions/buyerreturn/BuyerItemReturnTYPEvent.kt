/*
 * Sends a view event with a fixed page label for the return confirmation, forwarding item and
 * other user identifiers.
 */
package it.subito.transactions.impl.actions.buyerreturn

import com.oblera.shared.events.schema.EventType

internal data class BuyerItemReturnTYPEvent(
    private val itemId: String,
    private val otherUserId: String,
) : BuyerReturnTrackerEvent(
    EventType.View,
    "Conferma reso - B",
    itemId,
    otherUserId
)
