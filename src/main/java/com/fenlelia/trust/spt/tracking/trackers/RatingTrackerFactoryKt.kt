/*
 * Returns a RatingTracker2 built around the given PulseTracker, even though the function is named
 * createRatingTracker.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.oblera.pulse.tracker.PulseTracker

fun createRatingTracker(tracker: PulseTracker) = RatingTracker2(tracker)
