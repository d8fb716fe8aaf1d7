/*
 * Builds a click tracker event for removing a payment method; the UI element is set once when the
 * object is constructed, and event() returns that same instance each time.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import tracking.BaseClickEvent

data class DeleteMethodClickEvent(
    private val methodType: PaymentSection?,
    private val isPayout: Boolean
) : BaseClickEvent() {

    private val trackerEvent = TrackerEvent(
        EventType.Click
    ).apply {
        // A null methodType falls back to "card". For example, a null methodType with isPayout
        // false gives the element name "rimuovi-card-outcoming".
        `object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "mypayments",
            "rimuovi-${methodType?.toApiKey() ?: "card"}-${if (isPayout) "incoming" else "outcoming"}"
        )
    }

    override fun event(): BaseRoutableEvent = trackerEvent
}
