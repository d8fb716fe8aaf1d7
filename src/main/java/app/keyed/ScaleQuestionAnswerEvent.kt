/*
 * Tracking event for a scale answer. It holds the same fields as QuestionViewEvent, plus rating
 * and maxRating. Nothing here checks rating against maxRating or rejects a zero maxRating.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.TradeRole

data class ScaleQuestionAnswerEvent(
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
    val questionCategory: String?,
    val rating: Int,
    val maxRating: Int
) : TrackingEvent()
