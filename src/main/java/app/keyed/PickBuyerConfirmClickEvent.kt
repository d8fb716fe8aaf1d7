/*
 * Tracking event for confirming a buyer pick, with the params and selectedBuyerSdrn.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.PickBuyerParams

data class PickBuyerConfirmClickEvent(
    val params: PickBuyerParams,
    val selectedBuyerSdrn: String
) : TrackingEvent()
