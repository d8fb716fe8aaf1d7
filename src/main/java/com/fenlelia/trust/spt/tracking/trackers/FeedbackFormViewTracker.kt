/*
 * Tracks views of the feedback report form: onEvent casts the event, builds a
 * FeedbackFormViewTransform and passes it through the PulseTracker's update, then calls track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportViewEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class FeedbackFormViewTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReportViewEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException if any other TrackingEvent subtype is passed in.
        val e = event as FeedbackReportViewEvent
        tracker
            .update(FeedbackFormViewTransform(e))
            .track()
    }
}
