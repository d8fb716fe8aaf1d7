/*
 * View tracking event for the seller onboarding screen, passing both ids and a fixed entity name
 * to TrackingEvent.
 */
package transactions.onboarding.seller

import com.oblera.shared.events.schema.EventType

data class SellerOnboardingViewEvent(
    private val otherUserId: String,
    private val itemId: String
) : TrackingEvent(
    type = EventType.View,
    entityName = "Vendi a distanza - S step 0",
    otherUserId = otherUserId,
    itemId = itemId,
)
