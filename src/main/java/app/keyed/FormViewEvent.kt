package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.TradeRole

/** The feedback form was shown up to its text review: the form, the role of its author, and its step count. */
data class FormViewEvent(
    val feedbackKey: String?,
    val segmentId: String?,
    val role: TradeRole?,
    val authorSdrn: String?,
    val itemSdrn: String?,
    val stepNumber: Int,
    val totalSteps: Int
) : TrackingEvent()
