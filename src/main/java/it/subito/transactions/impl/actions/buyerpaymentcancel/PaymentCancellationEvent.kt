/*
 * Builds the tracking events for the payment-cancellation screen. Each instance assembles its
 * BaseRoutableEvent once, at construction. The event holds the other user as the target account, a
 * fixed shipment/cancel_purchase UI element with a fixed label, and the item id as the ad it
 * replies to. The two subclasses differ only in event type: View when the screen is shown, and
 * Click for the cancel button.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

sealed class PaymentCancellationEvent(type: EventType, otherUserId: String, itemId: String) :
    TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once during construction, so every getEvent call returns this same object.
     */
    private val event: BaseRoutableEvent = TrackerEvent(type).apply {
        target = Account("subito", otherUserId)
        `object` = UIElement(
            UI_LANG,
            UIElement.UIType.Content,
            "shipment",
            "cancel_purchase"
        ).apply {
            label = "Annulla acquisto - B"
            inReplyTo = ClassifiedAd(
                UI_LANG, itemId, "", "",
            )
        }
    }

    data class PaymentCancellationViewEvent(
        private val otherUserId: String,
        private val itemId: String,
    ) : PaymentCancellationEvent(
        EventType.View, otherUserId, itemId
    )

    data class PaymentCancellationClickEvent(
        private val otherUserId: String,
        private val itemId: String,
    ) : PaymentCancellationEvent(
        EventType.Click, otherUserId, itemId
    )

    private companion object {
        private const val UI_LANG = "subito"
    }

}
