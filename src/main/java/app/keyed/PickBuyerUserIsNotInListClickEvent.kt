/*
 * Tracking event for the user-is-not-in-list click, carrying only the pick-buyer params.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.PickBuyerParams

data class PickBuyerUserIsNotInListClickEvent(
    val params: PickBuyerParams
) : TrackingEvent()
