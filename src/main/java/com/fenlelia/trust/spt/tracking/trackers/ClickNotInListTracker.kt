package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerUserIsNotInListClickEvent
import tracking.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ClickNotInListTracker(
  private val tracker: PulseTracker
) : EventTracker<PickBuyerUserIsNotInListClickEvent>(PickBuyerUserIsNotInListClickEvent::class.java) {

  /**
   * Wraps the event in its transform, applies it to the tracker, then sends the result.
   */
  override fun track(event: PickBuyerUserIsNotInListClickEvent) {
    ClickNotInListTransform(event)
      .let(tracker::update)
      .track()
  }
}
