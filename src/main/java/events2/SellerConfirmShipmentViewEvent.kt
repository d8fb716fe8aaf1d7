/*
 * View event for the seller's shipment confirmation, reporting its constant CTA and name alongside
 * the other user and item ids.
 */
package events2

import com.oblera.shared.events.schema.EventType

data class SellerConfirmShipmentViewEvent(
    val otherUserId: String,
    val itemId: String,
) : OrderTrackerEvent(
    EventType.View,
    CTA,
    NAME,
    otherUserId,
    itemId,
) {
    companion object {
        private const val CTA = "shipping_confirmation"
        private const val NAME = "Conferma spedizione - S"
    }
}
