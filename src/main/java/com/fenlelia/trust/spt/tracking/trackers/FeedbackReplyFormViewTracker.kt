/*
 * Tracks views of the feedback-reply report form: onEvent casts the event, builds a
 * FeedbackReplyFormViewTransform and passes it through the PulseTracker's update, then calls
 * track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReplyReportViewEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class FeedbackReplyFormViewTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReplyReportViewEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException if any other TrackingEvent subtype is passed in.
        val e = event as FeedbackReplyReportViewEvent
        tracker
            .update(FeedbackReplyFormViewTransform(e))
            .track()
    }
}
