/*
 * Returns a FormViewTracker2 built around the given PulseTracker, even though the function is
 * named createFormViewTracker.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.oblera.pulse.tracker.PulseTracker

fun createFormViewTracker(tracker: PulseTracker) = FormViewTracker2(tracker)
