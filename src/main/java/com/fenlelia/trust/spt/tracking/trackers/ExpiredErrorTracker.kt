/*
 * Handles KeyedModel tracking events. onEvent casts each event to KeyedModel and wraps it in an
 * ExpiredErrorTransform. It then hands that transform to the tracker's update and calls track on
 * the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.KeyedModel
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ExpiredErrorTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    KeyedModel::class.java
) {

    override fun onEvent(event: Event) {
        ExpiredErrorTransform(event as KeyedModel)
            .let(tracker::update)
            .track()
    }
}
