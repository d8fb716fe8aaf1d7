/*
 * Builds a TipsClickTracker for callers outside this module, where its constructor is internal.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.oblera.pulse.tracker.PulseTracker

fun tipsClickTracker(tracker: PulseTracker) = TipsClickTracker(tracker)
