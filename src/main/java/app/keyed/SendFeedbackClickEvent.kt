/*
 * Tracking event for the send-feedback click, carrying an optional feedback key and authorSdrn.
 */
package app.keyed

import app.tracking.event.TrackingEvent

data class SendFeedbackClickEvent(
    val feedbackKey: String?,
    val authorSdrn: String?
) : TrackingEvent()
