/*
 * View event for the offer-sent screen whose label includes both price fields only when both are
 * present. For example, "50" and "10" give "Offerta Inviata -50-10"; if either is null the label
 * is just "Offerta Inviata".
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType

data class PurchaseRequestSentViewEvent(
    private val otherUserId: String,
    private val itemId: String,
    private val priceValue: String?,
    private val pricePercent: String?
) : ShortRequestTrackerEvent(
    EventType.View,
    "offer_sent",
    if (priceValue != null && pricePercent != null) {
        "Offerta Inviata -$priceValue-$pricePercent"
    } else {
        "Offerta Inviata"
    },
    otherUserId,
    itemId
)
