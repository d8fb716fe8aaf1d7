/*
 * Click event for the offered-price step, forwarding the other user's id and the item id to
 * ShortRequestTrackerEvent.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType

data class PurchaseRequestClickEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShortRequestTrackerEvent(
    EventType.Click,
    "offered-price",
    "Acquista a distanza - B step 2",
    otherUserId,
    itemId
)
