package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerViewEvent
import tracking.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class AccountListViewTracker(
  private val tracker: PulseTracker
) : EventTracker<PickBuyerViewEvent>(PickBuyerViewEvent::class.java) {

  /**
   * Wraps the event in its transform, applies it to the tracker, then sends it.
   */
  override fun track(event: PickBuyerViewEvent) {
    AccountListViewTransform(event)
      .let(tracker::update)
      .track()
  }
}
