package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportErrorEvent
import app.tracker.EventTracker
import app.tracker.TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class ErrorViewTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReportErrorEvent::class.java) {
    override fun handle(event: TrackedEvent) {
        // Throws ClassCastException for any event that is not a FeedbackReportErrorEvent.
        val e = event as FeedbackReportErrorEvent
        tracker
            .update(ErrorViewTransform(e))
            .track()
    }
}
