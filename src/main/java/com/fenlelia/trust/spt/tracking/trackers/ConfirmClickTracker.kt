/*
 * Reports the confirm click: each event is cast to PickBuyerConfirmClickEvent, turned into a
 * ConfirmClickTransform, applied through the PulseTracker's update and sent with track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerConfirmClickEvent
import app.tracking.event.TrackingEvent
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class ConfirmClickTracker(
  private val tracker: PulseTracker
) : EventTracker(PickBuyerConfirmClickEvent::class.java) {

  override fun onEvent(event: TrackingEvent) {
    ConfirmClickTransform(event as PickBuyerConfirmClickEvent)
      .let(tracker::update)
      .track()
  }
}
