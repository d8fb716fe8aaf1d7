package transactions.onboarding.seller

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement

/**
 * A Pulse event of a transaction onboarding ([onboarding]: the seller's or the buyer's): the element named
 * [entityName], in reply to the ad [itemId], aimed at the other user of the transaction.
 */
abstract class TrackingEvent(
    type: EventType,
    entityName: String,
    otherUserId: String,
    itemId: String,
    onboarding: String = "seller_onboarding",
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(type).apply {
        this.`object` = UIElement("acme", UIElement.UIType.Content, "transaction", onboarding).apply {
            this.label = entityName
            this.inReplyTo = ClassifiedAd("acme", itemId, "", "")
        }
        this.target = Account("acme", otherUserId)
    }

    final override fun getEvent(): BaseRoutableEvent = event
}
