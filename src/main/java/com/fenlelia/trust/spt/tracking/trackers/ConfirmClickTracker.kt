package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerConfirmClickEvent
import tracking.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ConfirmClickTracker(
  private val tracker: PulseTracker
) : EventTracker<PickBuyerConfirmClickEvent>(PickBuyerConfirmClickEvent::class.java) {

  /**
   * Wraps the event in its transform, applies it to the tracker, then sends the result.
   */
  override fun track(event: PickBuyerConfirmClickEvent) {
    ConfirmClickTransform(event)
      .let(tracker::update)
      .track()
  }
}
