/*
 * Creates a ConfirmClickTracker bound to the given PulseTracker, doing nothing else.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.oblera.pulse.tracker.PulseTracker

fun createConfirmClickTracker(tracker: PulseTracker): ConfirmClickTracker {
  return ConfirmClickTracker(tracker)
}
