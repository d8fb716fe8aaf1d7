/*
 * Tracks answers to text questions: onEvent casts the event, builds a RatingTransform2 from it and
 * passes it through the PulseTracker's update, then calls track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.TextQuestionAnswerEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class RatingTracker2(private val tracker: PulseTracker) :
    EventTracker(TextQuestionAnswerEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException if any other TrackingEvent subtype is passed in.
        val e = event as TextQuestionAnswerEvent
        tracker
            .update(RatingTransform2(e))
            .track()
    }
}
