/*
 * Tracks feedback report errors: onEvent casts the event, builds an ErrorViewTransform from it and
 * passes it through the PulseTracker's update before calling track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportErrorEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class ErrorViewTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReportErrorEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException if any other TrackingEvent subtype is passed in.
        val e = event as FeedbackReportErrorEvent
        tracker
            .update(ErrorViewTransform(e))
            .track()
    }
}
