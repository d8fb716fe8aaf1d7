/*
 * Handles QuestionSendErrorEvent tracking events. onEvent casts each event to that type and wraps
 * it in a FieldErrorTransform. It then passes the transform to the tracker's update and calls
 * track on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionSendErrorEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class FieldErrorTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    QuestionSendErrorEvent::class.java
) {
    override fun onEvent(event: Event) {
        FieldErrorTransform(event as QuestionSendErrorEvent)
            .let(tracker::update)
            .track()
    }
}
