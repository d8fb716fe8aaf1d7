/*
 * Click tracking event for the seller onboarding tutorial link, passing both ids and a fixed
 * entity name to TrackingEvent.
 */
package transactions.onboarding.seller

import com.oblera.shared.events.schema.EventType

data class SellerOnboardingLinkClickEvent(
    private val otherUserId: String,
    private val itemId: String,
) : TrackingEvent(
    type = EventType.Click,
    entityName = "Leggi i nostri consigli - S step 0",
    otherUserId = otherUserId,
    itemId = itemId,
)
