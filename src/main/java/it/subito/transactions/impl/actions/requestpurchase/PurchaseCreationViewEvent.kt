/*
 * Describes a view tracking event for the offered-price screen; its label embeds trackingStep,
 * which defaults to step 1.
 */
package it.subito.transactions.impl.actions.requestpurchase

import com.oblera.shared.events.schema.EventType

data class PurchaseCreationViewEvent(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingStep: String = "1",
) : ShipmentTrackerEvent(
    EventType.View,
    "offered-price",
    "Acquista a distanza - B step $trackingStep",
    otherUserId,
    itemId
)
