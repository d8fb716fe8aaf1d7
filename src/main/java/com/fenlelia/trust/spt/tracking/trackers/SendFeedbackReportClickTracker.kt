package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReportClickEvent
import app.tracker.EventTracker
import app.tracker.TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class SendFeedbackReportClickTracker(private val tracker: PulseTracker) :
    EventTracker(FeedbackReportClickEvent::class.java) {
    override fun handle(event: TrackedEvent) {
        // Throws ClassCastException for any event that is not a FeedbackReportClickEvent.
        val e = event as FeedbackReportClickEvent
        tracker
            .update(SendFeedbackReportClickTransform(e))
            .track()
    }
}
