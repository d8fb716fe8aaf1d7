package events2

import com.oblera.shared.events.schema.EventType

data class SellerConfirmShipmentPositiveClickEvent(
    override val otherUserId: String,
    override val itemId: String,
) : OrderTrackerEvent(
    eventType = EventType.Click,
    cta = CTA,
    name = NAME,
    otherUserId,
    itemId,
) {
    /**
     * Every instance reports these same labels; only otherUserId and itemId vary.
     */
    companion object {
        private const val CTA = "confirm_shipment"
        private const val NAME = "Si ho spedito - S"
    }
}
