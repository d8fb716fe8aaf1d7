/*
 * Describes a view of buyer onboarding step 0 as a TrackingEvent, handing the parent a fixed view
 * type, label and "buyer_onboarding" section plus the other user id and item id.
 */
package events.buyer

import com.oblera.shared.events.schema.EventType
import transactions.onboarding.seller.TrackingEvent

class BuyerOnboardingViewEvent(
    private val otherUserId: String,
    private val itemId: String
) : TrackingEvent(
    EventType.View,
    "Acquista a distanza - B step 0",
    otherUserId,
    itemId,
    "buyer_onboarding",
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyerOnboardingViewEvent) return false

        if (otherUserId != other.otherUserId) return false
        if (itemId != other.itemId) return false

        return true
    }

    /**
     * Combines the two id hashes with the usual multiplier 31, so events that are equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = otherUserId.hashCode()
        result = 31 * result + itemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BuyerOnboardingViewEvent(otherUserId=$otherUserId, itemId=$itemId)"
    }
}
