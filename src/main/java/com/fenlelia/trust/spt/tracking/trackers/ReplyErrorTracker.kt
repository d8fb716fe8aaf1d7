/*
 * Handles FeedbackReplyReportErrorEvent tracking events. onEvent casts each event to that type and
 * wraps it in a ReplyErrorTransform. It then passes the transform to the tracker's update and
 * calls track on the result.
 */
package com.fenlelia.trust.spt.tracking.trackers

import report.FeedbackReplyReportErrorEvent
import app.tracking.event.TrackingEvent as Event
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ReplyErrorTracker internal constructor(private val tracker: PulseTracker) : EventTracker(
    FeedbackReplyReportErrorEvent::class.java
) {

    override fun onEvent(event: Event) {
        ReplyErrorTransform(event as FeedbackReplyReportErrorEvent)
            .let(tracker::update)
            .track()
    }
}
