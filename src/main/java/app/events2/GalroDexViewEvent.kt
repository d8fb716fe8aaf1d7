/*
 * Builds a tracker View event for an error raised while accepting a sale in the shipment flow. The
 * event targets the other user's account and points at the item's ad. It is assembled once, during
 * construction, and getEvent returns that same instance on every call.
 */
package app.events2

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement

data class GalroDexViewEvent(
    private val otherUserId: String,
    private val itemId: String,
    private val errorCode: String?
) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` =
            UIElement(
                "subito",
                UIElement.UIType.Content,
                "shipment",
                "error_accept_selling"
            ).apply {
                // Two codes share the double-accept label, and "TRANSACTIONS:already-paid" gets
                // the sold label; null or any other code gives an empty label.
                label = when (errorCode) {
                    "TRANSACTIONS:duplicate-accept", "PAYOUTS:conflict" -> "Doppia accettazione (richiesta attiva in corso)"
                    "TRANSACTIONS:already-paid" -> "Oggetto già venduto"
                    else -> ""
                }
                inReplyTo = ClassifiedAd("subito", itemId, "", "")
            }
        target = Account("subito", otherUserId)
    }
}
