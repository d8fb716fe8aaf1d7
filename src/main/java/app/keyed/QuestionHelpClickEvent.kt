/*
 * Tracking event for a question help click, with step number, isOpened flag and an optional
 * feedback key.
 */
package app.keyed

import app.tracking.event.TrackingEvent

data class QuestionHelpClickEvent(
    val stepNumber: Int,
    val isOpened: Boolean,
    val feedbackKey: String?
) : TrackingEvent()
