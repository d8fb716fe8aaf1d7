/*
 * Tracking event for answering a text question, holding feedback, role, author and item context
 * along with the step position and question label.
 */
package app.keyed

import app.tracking.event.TrackingEvent
import feedback.input.model.TradeRole

/**
 * Only the primary constructor takes isLastStep and answer directly. Because the generated copy
 * and equals are built on it, copy(answer = ...) can still add text to an event made through the
 * secondary constructor.
 */
data class TextQuestionAnswerEvent(
    val feedbackKey: String?,
    val segmentId: String?,
    val role: TradeRole?,
    val authorSdrn: String?,
    val itemSdrn: String?,
    val stepNumber: Int,
    val totalSteps: Int,
    val isLastStep: Boolean,
    val questionLabel: String?,
    val answer: String?
) : TrackingEvent() {

    // A text answer is always the last step, and the answer text itself is never included
    constructor(
        feedbackKey: String?,
        segmentId: String?,
        role: TradeRole?,
        authorSdrn: String?,
        itemSdrn: String?,
        stepNumber: Int,
        totalSteps: Int,
        questionLabel: String?
    ) : this(
        feedbackKey,
        segmentId,
        role,
        authorSdrn,
        itemSdrn,
        stepNumber,
        totalSteps,
        true,
        questionLabel,
        null
    )
}
