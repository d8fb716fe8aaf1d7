/*
 * Click event for the negative answer to a seller's shipment confirmation, sending the constant
 * CTA and name with both ids.
 */
package events2

import com.oblera.shared.events.schema.EventType

data class SellerConfirmShipmentNegativeClickEvent(
    val otherUserId: String,
    val itemId: String,
) : OrderTrackerEvent(
    EventType.Click,
    CTA,
    NAME,
    otherUserId,
    itemId,
) {

    companion object {
        private const val CTA = "pending_confirm_shipment"
        private const val NAME = "Non ho ancora spedito - S"
    }
}
