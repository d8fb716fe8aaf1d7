/*
 * Tracking event for the change-price click, made of a Click type, a fixed identifier and label,
 * and the other user and item ids.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType

public data class PurchaseRequestChangePriceClickEvent(
    public val otherUserId: String,
    public val itemId: String,
) : ShortRequestTrackerEvent(
    EventType.Click,
    "change-offered-price",
    "Proponi altro prezzo - B",
    otherUserId,
    itemId
)
