package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.FeedbackSentSuccessfullyEvent
import tracking.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class RatingEventTracker(
  private val tracker: PulseTracker
) : EventTracker<FeedbackSentSuccessfullyEvent>(FeedbackSentSuccessfullyEvent::class.java) {

  /**
   * Wraps the event in its transform, applies it to the tracker, then sends the result.
   */
  override fun track(event: FeedbackSentSuccessfullyEvent) {
    RatingEventTransform(event)
      .let(tracker::update)
      .track()
  }
}
