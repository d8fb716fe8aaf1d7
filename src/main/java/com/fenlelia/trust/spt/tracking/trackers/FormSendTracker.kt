/*
 * Handles SendFeedbackClickEvent tracking events. onEvent casts each event to that type and wraps
 * it in a FormSendTransform. It then passes the transform to the tracker's update and calls track
 * on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.SendFeedbackClickEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class FormSendTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    SendFeedbackClickEvent::class.java
) {

    override fun onEvent(event: Event) {
        FormSendTransform(event as SendFeedbackClickEvent)
            .let(tracker::update)
            .track()
    }
}
