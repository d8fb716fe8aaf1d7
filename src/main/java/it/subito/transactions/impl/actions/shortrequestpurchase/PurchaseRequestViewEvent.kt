package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType

/**
 * Same subject and action as PurchaseRequestClickEvent; only the View intent tells them apart.
 */
data class PurchaseRequestViewEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShortRequestTrackerEvent(
    eventIntent = EventType.View,
    eventSubject = "offered-price",
    eventAction = "Acquista a distanza - B step 2",
    otherUserId = otherUserId,
    itemId = itemId
)
