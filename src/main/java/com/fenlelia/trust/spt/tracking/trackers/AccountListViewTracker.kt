/*
 * Reports the account-list view: each incoming event is cast to PickBuyerViewEvent, wrapped in an
 * AccountListViewTransform, passed to the PulseTracker's update and then sent with track.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerViewEvent
import app.tracking.event.TrackingEvent
import events.EventTracker
import com.oblera.pulse.tracker.PulseTracker

class AccountListViewTracker(
  private val tracker: PulseTracker
) : EventTracker(PickBuyerViewEvent::class.java) {

  override fun onEvent(event: TrackingEvent) {
    AccountListViewTransform(event as PickBuyerViewEvent)
      .let(tracker::update)
      .track()
  }
}
