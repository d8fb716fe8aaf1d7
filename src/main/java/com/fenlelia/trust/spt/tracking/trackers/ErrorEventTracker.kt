/*
 * Reports account-list errors: each event is cast to PickBuyerErrorEvent, turned into an
 * ErrorEventTransform, applied through the PulseTracker's update and sent with track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerErrorEvent
import app.tracking.event.TrackingEvent
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ErrorEventTracker(
  private val tracker: PulseTracker
) : EventTracker(PickBuyerErrorEvent::class.java) {

  override fun onEvent(event: TrackingEvent) {
    ErrorEventTransform(event as PickBuyerErrorEvent)
      .let(tracker::update)
      .track()
  }
}
