package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerErrorEvent
import tracking.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ErrorEventTracker(
  private val tracker: PulseTracker
) : EventTracker<PickBuyerErrorEvent>(PickBuyerErrorEvent::class.java) {

  /**
   * Wraps the event in its transform, applies it to the tracker, then sends it.
   */
  override fun track(event: PickBuyerErrorEvent) {
    ErrorEventTransform(event)
      .let(tracker::update)
      .track()
  }
}
