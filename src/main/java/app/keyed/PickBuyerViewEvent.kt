/*
 * Tracking event for viewing the buyer picker, carrying its params and the leadsIds list.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.PickBuyerParams

data class PickBuyerViewEvent(
    val params: PickBuyerParams,
    val leadsIds: ArrayList<String>
) : TrackingEvent()
