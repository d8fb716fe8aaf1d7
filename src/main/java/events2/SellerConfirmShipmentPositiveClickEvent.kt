/*
 * Click event for the positive answer to a seller's shipment confirmation, sending the constant
 * CTA and name with both ids.
 */
package events2

import com.oblera.shared.events.schema.EventType

data class SellerConfirmShipmentPositiveClickEvent(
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
        private const val CTA = "confirm_shipment"
        private const val NAME = "Si ho spedito - S"
    }
}
