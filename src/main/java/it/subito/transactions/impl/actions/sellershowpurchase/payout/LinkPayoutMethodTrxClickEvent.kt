/*
 * Builds a click tracker event for linking an incoming payout account during a checkout flow; the
 * element name is fixed at construction and returned by event().
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import tracking.BaseClickEvent
import app.transactions.model.CheckoutFlow

data class LinkPayoutMethodTrxClickEvent(
    private val transactionType: CheckoutFlow
) : BaseClickEvent() {

    private val trackerEvent = TrackerEvent(
        EventType.Click
    ).apply {
        // The name of the CheckoutFlow enum constant is lowercased and appended after an
        // underscore, so renaming a constant changes the tracked label.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "shipment",
            "collega-conto-incoming_${transactionType.name.lowercase()}"
        )
    }

    override fun event(): BaseRoutableEvent = trackerEvent
}
