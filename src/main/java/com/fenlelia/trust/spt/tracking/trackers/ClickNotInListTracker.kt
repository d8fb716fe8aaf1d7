/*
 * Reports a click on the not-in-list option: each event is cast to
 * PickBuyerUserIsNotInListClickEvent, turned into a ClickNotInListTransform, applied through the
 * PulseTracker's update and sent with track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerUserIsNotInListClickEvent
import app.tracking.event.TrackingEvent
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ClickNotInListTracker(
  private val tracker: PulseTracker
) : EventTracker(PickBuyerUserIsNotInListClickEvent::class.java) {

  override fun onEvent(event: TrackingEvent) {
    ClickNotInListTransform(event as PickBuyerUserIsNotInListClickEvent)
      .let(tracker::update)
      .track()
  }
}
