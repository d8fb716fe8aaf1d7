/*
 * Returns a new ReplyErrorTracker constructed with the given PulseTracker.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.oblera.pulse.tracker.PulseTracker

fun createSendReportErrorTracker(tracker: PulseTracker) = ReplyErrorTracker(tracker)
