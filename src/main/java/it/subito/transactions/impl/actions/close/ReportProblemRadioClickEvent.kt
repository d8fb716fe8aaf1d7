package it.subito.transactions.impl.actions.close

import com.oblera.shared.events.schema.EventType

/**
 * Click event on the report-problem radio option, under the "pickup" category.
 */
data class ReportProblemRadioClickEvent(
    private val otherUserId: String,
    private val itemId: String,
) : ShipmentEvent(
        eventType = EventType.Click,
        category = "pickup",
        pageName = "Problema acquisto - B",
        otherUserId = otherUserId,
        itemId = itemId,
    )
