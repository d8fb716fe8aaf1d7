package app.keyed

import app.events.Event2
import feedback.input.model.PickBuyerParams

/**
 * Pairs the shared pick-buyer params with the confirmed buyer's SDRN.
 */
data class PickBuyerConfirmClickEvent(
    val params: PickBuyerParams,
    val selectedBuyerSdrn: String
) : Event2
