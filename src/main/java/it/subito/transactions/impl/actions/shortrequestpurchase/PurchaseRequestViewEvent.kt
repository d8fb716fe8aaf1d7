/*
 * View event for the offered-price step, using the same action label as PurchaseRequestClickEvent
 * with the other user's id and the item id.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType

data class PurchaseRequestViewEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShortRequestTrackerEvent(
    EventType.View,
    "offered-price",
    "Acquista a distanza - B step 2",
    otherUserId,
    itemId
)
