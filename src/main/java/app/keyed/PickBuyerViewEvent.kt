package app.keyed

import app.events.Event2
import feedback.input.model.PickBuyerParams

/**
 * leadsIds is mutable, and changing it changes this event's equals and hashCode.
 */
data class PickBuyerViewEvent(
    val params: PickBuyerParams,
    val leadsIds: ArrayList<String>
) : Event2
