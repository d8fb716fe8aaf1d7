package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.FormViewEvent
import app.tracker.EventTracker
import app.tracker.TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class FormViewTracker2(private val tracker: PulseTracker) :
    EventTracker(FormViewEvent::class.java) {
    override fun handle(event: TrackedEvent) {
        // Throws ClassCastException for any event that is not a FormViewEvent.
        val e = event as FormViewEvent
        tracker
            .update(FormViewTransform2(e))
            .track()
    }
}
