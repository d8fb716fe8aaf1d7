/*
 * Describes a click on the buyer onboarding tips link as a TrackingEvent, handing the parent a
 * fixed click type, label and "buyer_onboarding" section together with the other user id and item
 * id. Equality, hash and string form use only those two ids.
 */
package events.buyer

import com.oblera.shared.events.schema.EventType
import transactions.onboarding.seller.TrackingEvent

class BuyerOnboardingLinkClickEvent(
    private val otherUserId: String,
    private val itemId: String
) : TrackingEvent(
    EventType.Click,
    "Leggi i nostri consigli - B step 0",
    otherUserId,
    itemId,
    "buyer_onboarding",
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyerOnboardingLinkClickEvent) return false

        if (otherUserId != other.otherUserId) return false
        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = otherUserId.hashCode()
        result = 31 * result + itemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BuyerOnboardingLinkClickEvent(otherUserId=$otherUserId, itemId=$itemId)"
    }
}
