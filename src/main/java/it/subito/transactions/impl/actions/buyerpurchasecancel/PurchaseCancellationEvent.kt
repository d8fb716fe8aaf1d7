/*
 * Builds one tracker event for the cancel-offered-price UI element from an event type, the other
 * user's id and the item id. Subclasses only choose the EventType.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

open class PurchaseCancellationEvent(
    eventType: EventType,
    otherUserId: String,
    itemId: String
) : TrackerEventBase() {

    /**
     * Built once at construction, so every toRoutableEvent call returns this same instance.
     */
    private val event = TrackerEvent(eventType).apply {
        `object` = UIElement(
            "acme",
            UIElement.UIType.Content,
            "shipment",
            "cancel_offered-price"
        ).apply {
            label = "Annulla richiesta acquisto - B"
            // The item is attached as the ClassifiedAd the element replies to, with its last two
            // fields left empty.
            inReplyTo = ClassifiedAd("acme", itemId, "", "")
        }
        // The target is the other user's account, taken from otherUserId.
        target = Account("acme", otherUserId)
    }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}
