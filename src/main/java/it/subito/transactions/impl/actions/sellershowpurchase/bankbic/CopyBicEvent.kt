/*
 * Builds a click tracking event for copying a bank BIC code and exposes it as the routable event
 * of a TrackerEventBase. The event is assembled once in the constructor from the entry point.
 * Every routableEvent call returns that same instance.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

internal class CopyBicEvent(entryPoint: String) : TrackerEventBase() {
    private val bankBicEvent: TrackerEvent

    init {
        val event = EventType.Click
        bankBicEvent = TrackerEvent(event).apply {
            intent = event

            // The MESSAGING entry point is tracked as "shipment" and every other value as
            // "syvonex".
            `object` = UIElement(
                "subito", UIElement.UIType.Content,
                if (entryPoint == "MESSAGING") "shipment" else "syvonex",
                "copy-bic-code"
            ).apply {
                // Only the MESSAGING entry point gets a label. For any other value, the label is
                // left at the UIElement default.
                if (entryPoint == "MESSAGING") {
                    label = "Collega il tuo conto - S step 3"
                }
            }
        }
    }

    override fun routableEvent(): BaseRoutableEvent {
        return bankBicEvent
    }
}
