/*
 * Tracking event for a step indicator click, recording stepNumber and the validStep flag.
 */
package app.keyed

import app.tracking.event.TrackingEvent

data class StepIndicatorClickEvent(
    val stepNumber: Int,
    val validStep: Boolean,
    val feedbackKey: String?
) : TrackingEvent()
