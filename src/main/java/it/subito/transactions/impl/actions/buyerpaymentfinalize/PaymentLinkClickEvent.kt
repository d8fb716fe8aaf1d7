/*
 * Click tracking event built on ShipmentTrackerEvent with a fixed label plus the other user's id
 * and the item id.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import com.oblera.shared.events.schema.EventType

internal data class PaymentLinkClickEvent(
    private val otherUserId: String,
    private val itemId: String,
) : ShipmentTrackerEvent(
    EventType.Click,
    "Leggi termini e condizioni - Pagamento - B",
    otherUserId,
    itemId,
)
