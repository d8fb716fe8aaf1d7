/*
 * Reports a sent rating: each event is cast to FeedbackSentSuccessfullyEvent, turned into a
 * RatingEventTransform, applied through the PulseTracker's update and sent with track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.FeedbackSentSuccessfullyEvent
import app.tracking.event.TrackingEvent
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class RatingEventTracker(
  private val tracker: PulseTracker
) : EventTracker(FeedbackSentSuccessfullyEvent::class.java) {

  override fun onEvent(event: TrackingEvent) {
    RatingEventTransform(event as FeedbackSentSuccessfullyEvent)
      .let(tracker::update)
      .track()
  }
}
