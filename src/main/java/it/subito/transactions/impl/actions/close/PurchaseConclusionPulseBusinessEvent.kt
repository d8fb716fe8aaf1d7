/*
 * Builds a confirm-type tracking event for a concluded P2P transaction, describing it as a
 * business transaction keyed by the transaction id with the seller as client. The event is
 * assembled once at construction, and getEvent returns that same instance.
 */
package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.BusinessTransaction
import com.oblera.shared.events.schema.objects.UIElement
import app.search2.ContactAction
import app.tracking.event.TrackerEventBase

data class PurchaseConclusionPulseBusinessEvent(
    private val transactionId: String,
    private val sellerId: String,
    private val isBuyNow: Boolean,
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Confirm).apply {
        // Buy-now flows use the BuyNow contact action value and all others use PreAgreed; the same
        // string becomes both the UI element's last argument and its label.
        val contactAction = (if (isBuyNow) ContactAction.BuyNow else ContactAction.PreAgreed).value

        val businessTransaction = BusinessTransaction("exampleshop", transactionId)
        name = "P2P Transaction"
        `object` = businessTransaction.also {
            it.uniqueConversationId = transactionId
            it.clientId = sellerId
            it.transactionElement =
                UIElement("exampleshop", UIElement.UIType.Content, "pickup_confirmation", contactAction).also { ui ->
                    ui.label = contactAction
                }
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
