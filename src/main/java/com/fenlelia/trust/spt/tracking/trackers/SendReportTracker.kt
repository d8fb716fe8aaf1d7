/*
 * Handles FeedbackReplyReportClickEvent tracking events. onEvent casts each event to that type and
 * wraps it in a SendReportTransform. It then passes the transform to the tracker's update and
 * calls track on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.base.FeedbackReplyReportClickEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class SendReportTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    FeedbackReplyReportClickEvent::class.java
) {

    override fun onEvent(event: Event) {
        SendReportTransform(event as FeedbackReplyReportClickEvent)
            .let(tracker::update)
            .track()
    }
}
