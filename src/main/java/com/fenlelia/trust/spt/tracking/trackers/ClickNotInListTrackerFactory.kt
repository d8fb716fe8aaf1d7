/*
 * Creates a ClickNotInListTracker bound to the given PulseTracker, doing nothing else.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.oblera.pulse.tracker.PulseTracker

fun createClickNotInListTracker(tracker: PulseTracker): ClickNotInListTracker {
  return ClickNotInListTracker(tracker)
}
