/*
 * Tracks clicks on the send-report button: onEvent casts the event, builds a
 * SendFeedbackReportClickTransform and passes it through the PulseTracker's update, then calls
 * track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportClickEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class SendFeedbackReportClickTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReportClickEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException if any other TrackingEvent subtype is passed in.
        val e = event as FeedbackReportClickEvent
        tracker
            .update(SendFeedbackReportClickTransform(e))
            .track()
    }
}
