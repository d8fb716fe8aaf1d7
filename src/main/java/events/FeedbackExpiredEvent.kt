package events

import app.tracking.event.TrackingEvent

/** The feedback form of a trade that is missing or no longer open was asked for. */
data class FeedbackExpiredEvent(
    val feedbackKey: String?,
    val segmentId: String?
) : TrackingEvent()
