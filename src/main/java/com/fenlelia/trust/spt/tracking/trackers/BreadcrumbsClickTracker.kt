/*
 * Tracks breadcrumb step clicks: onEvent casts the event, wraps it in a BreadcrumbsClickTransform,
 * passes that to the PulseTracker's update and then calls track on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.StepIndicatorClickEvent
import events.EventTracker
import app.tracking.event.TrackingEvent as TrackedEvent
import com.oblera.pulse.tracker.PulseTracker

class BreadcrumbsClickTracker(private val tracker: PulseTracker) :
    EventTracker(StepIndicatorClickEvent::class.java) {
    override fun onEvent(event: TrackedEvent) {
        // The cast throws ClassCastException if any other TrackingEvent subtype is passed in.
        val e = event as StepIndicatorClickEvent
        tracker
            .update(BreadcrumbsClickTransform(e))
            .track()
    }
}
