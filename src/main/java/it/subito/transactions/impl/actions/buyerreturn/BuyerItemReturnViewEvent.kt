/*
 * Sends a view event with a fixed page label for the return request form, forwarding item and
 * other user identifiers.
 */
package it.subito.transactions.impl.actions.buyerreturn

import com.oblera.shared.events.schema.EventType

internal data class BuyerItemReturnViewEvent(
    private val itemId: String,
    private val otherUserId: String,
) : BuyerReturnTrackerEvent(
    EventType.View,
    "Compilazione form richiesta di reso - B",
    itemId,
    otherUserId
)
