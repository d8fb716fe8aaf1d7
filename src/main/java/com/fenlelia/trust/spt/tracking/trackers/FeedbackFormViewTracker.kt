package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportViewEvent
import app.tracker.EventTracker
import app.tracker.TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class FeedbackFormViewTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReportViewEvent::class.java) {
    override fun handle(event: TrackedEvent) {
        // Throws ClassCastException for any event that is not a FeedbackReportViewEvent.
        val e = event as FeedbackReportViewEvent
        tracker
            .update(FeedbackFormViewTransform(e))
            .track()
    }
}
