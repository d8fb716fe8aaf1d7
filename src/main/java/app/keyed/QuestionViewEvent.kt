/*
 * Tracking event for showing one question step. Every field is nullable except stepNumber,
 * totalSteps and isLastStep, so callers can leave out context they do not have.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.TradeRole

data class QuestionViewEvent(
    val feedbackKey: String?,
    val segmentId: String?,
    val role: TradeRole?,
    val authorSdrn: String?,
    val itemSdrn: String?,
    val stepNumber: Int,
    val totalSteps: Int,
    val isLastStep: Boolean,
    val questionKey: String?,
    val questionText: String?,
    val questionCategory: String?
) : TrackingEvent()
