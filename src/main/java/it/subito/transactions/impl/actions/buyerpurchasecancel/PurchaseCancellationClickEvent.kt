/*
 * Click variant of the purchase-cancellation tracking event, passing its ids through unchanged.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel

import com.oblera.shared.events.schema.EventType

data class PurchaseCancellationClickEvent(val otherUserId: String, val itemId: String) :
    PurchaseCancellationEvent(EventType.Click, otherUserId, itemId)
