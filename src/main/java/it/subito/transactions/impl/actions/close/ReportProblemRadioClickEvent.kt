/*
 * Builds a Click-type ShipmentEvent under "pickup" with a fixed label, parameterised only by the
 * other user and item IDs.
 */
package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType

data class ReportProblemRadioClickEvent(
    private val otherUserId: String,
    private val itemId: String,
) : ShipmentEvent(
        EventType.Click,
        "pickup",
        "Problema acquisto - B",
        otherUserId,
        itemId,
    )
