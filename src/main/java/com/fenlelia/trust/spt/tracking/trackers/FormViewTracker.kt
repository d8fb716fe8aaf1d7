/*
 * Handles QuestionViewEvent tracking events. onEvent casts each event to that type and wraps it in
 * a FormViewTransform. It then passes the transform to the tracker's update and calls track on the
 * result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionViewEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class FormViewTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    QuestionViewEvent::class.java
) {

    override fun onEvent(event: Event) {
        FormViewTransform(event as QuestionViewEvent)
            .let(tracker::update)
            .track()
    }
}
