/*
 * Tracking view event for a price the buyer typed. It is tagged "offered-price-level", and its
 * description carries the value and the percentage, for example "Prezzo offerto -40-80".
 */
package it.subito.transactions.impl.actions.requestpurchase

import com.oblera.shared.events.schema.EventType

data class PurchaseCreationUserInputViewEvent(
    val otherUserId: String,
    val itemId: String,
    val priceValue: String,
    private val pricePercent: String,
) : ShipmentTrackerEvent(
    EventType.View,
    TAG,
    "Prezzo offerto -$priceValue-$pricePercent",
    otherUserId,
    itemId
) {

    companion object {
        const val TAG = "offered-price-level"
    }
}
