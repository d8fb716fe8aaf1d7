/*
 * Handles QuestionHelpClickEvent tracking events. onEvent casts each event to that type and wraps
 * it in a TipsClickTransform. It then passes the transform to the tracker's update and calls track
 * on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionHelpClickEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class TipsClickTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    QuestionHelpClickEvent::class.java
) {

    override fun onEvent(event: Event) {
        TipsClickTransform(event as QuestionHelpClickEvent)
            .let(tracker::update)
            .track()
    }
}
