/*
 * Builds a purchase tracking event for a transaction and returns it from getEvent. The whole
 * payload is assembled once, at construction, from the transaction id, the other user's id and the
 * three amounts.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.BusinessTransaction
import com.oblera.shared.events.schema.objects.FeeModel
import com.oblera.shared.events.schema.objects.ShippingModel
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase as EventProvider
import app.search2.ContactAction as TransactionType

internal data class PaymentPulseBusinessEvent(
    private val transactionId: String,
    private val otherUserId: String,
    private val itemCost: Double,
    private val protectionFee: Double,
    private val shippingFee: Double,
    private val isBuyNow: Boolean,
) : EventProvider() {

    /**
     * All inputs are vals, so this single eagerly built TrackerEvent always matches the instance's
     * properties.
     */
    private val event = TrackerEvent(EventType.Purchase).apply {
        // isBuyNow = true picks TransactionType.BuyNow.value, which becomes both the UI element's
        // last argument and its label; false picks PreAgreed.value instead.
        val feature = if (isBuyNow) TransactionType.BuyNow.value else TransactionType.PreAgreed.value
        name = "P2P Transaction"
        // transactionId serves as both the business object's id and its uniqueConversationId. The
        // protection fee is typed as a percentage, and shipping as paid by the buyer.
        val businessObject = BusinessTransaction("examplemarket", transactionId).apply {
            uniqueConversationId = transactionId
            clientId = otherUserId
            capturedAmount = itemCost
            feeModel = FeeModel(protectionFee, FeeModel.Type.percentage)
            shippingModel = ShippingModel(shippingFee, ShippingModel.ShippingPayer.Buyer)
            transactionElement = UIElement("examplemarket", UIElement.UIType.Content, "payment", feature).apply {
                    label = feature
                }
        }
        `object` = businessObject
    }

    override fun getEvent(): BaseRoutableEvent = event
}
