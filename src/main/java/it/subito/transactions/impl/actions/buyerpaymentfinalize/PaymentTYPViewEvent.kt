/*
 * View tracking event on ShipmentTrackerEvent carrying a page name, a fixed label, both ids, the
 * shipping choice under shipping_selected, and a newly created TrackingProperties.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import com.oblera.shared.events.schema.EventType
import tracking.TrackingProperties

internal data class PaymentTYPViewEvent(
    private val otherUserId: String,
    private val itemId: String,
    private val shippingSelected: String,
) : ShipmentTrackerEvent(
    EventType.View,
    "payment_feedback",
    "Pagamento effettuato - B",
    otherUserId,
    itemId,
    "shipping_selected" to shippingSelected,
    TrackingProperties.create(),
)
