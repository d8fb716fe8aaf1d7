/*
 * Handles ScaleQuestionAnswerEvent tracking events. onEvent casts each event to that type and
 * wraps it in a RatingTransform. It then passes the transform to the tracker's update and calls
 * track on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.ScaleQuestionAnswerEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class RatingTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    ScaleQuestionAnswerEvent::class.java
) {

    override fun onEvent(event: Event) {
        RatingTransform(event as ScaleQuestionAnswerEvent)
            .let(tracker::update)
            .track()
    }
}
