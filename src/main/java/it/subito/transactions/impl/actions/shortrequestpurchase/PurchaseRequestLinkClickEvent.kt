/*
 * Click event for the offered-price step with its own label, forwarding the other user's id and
 * the item id to ShortRequestTrackerEvent.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType

data class PurchaseRequestLinkClickEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShortRequestTrackerEvent(
    EventType.Click,
    "offered-price",
    "Richiedi informazioni protezione - B step 2",
    otherUserId,
    itemId
)
