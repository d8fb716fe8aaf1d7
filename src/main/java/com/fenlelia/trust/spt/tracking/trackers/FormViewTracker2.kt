/*
 * Tracks trust form views: onEvent casts the event to FormViewEvent, builds a FormViewTransform2
 * and passes it through the PulseTracker's update before calling track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.FormViewEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class FormViewTracker2(private val tracker: PulseTracker) :
    EventTracker(FormViewEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException for any other event type.
        val e = event as FormViewEvent
        tracker
            .update(FormViewTransform2(e))
            .track()
    }
}
