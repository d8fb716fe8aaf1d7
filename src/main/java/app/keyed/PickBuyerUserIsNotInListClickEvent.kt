package app.keyed

import app.events.Event2
import feedback.input.model.PickBuyerParams

/**
 * Carries only the shared params; the click itself is the signal.
 */
data class PickBuyerUserIsNotInListClickEvent(
    val params: PickBuyerParams
) : Event2
