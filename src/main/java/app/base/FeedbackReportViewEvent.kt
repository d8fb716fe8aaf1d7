/*
 * Tracking event for a view of a feedback report.
 */
package app.base

import app.tracking.event.TrackingEvent

public data class FeedbackReportViewEvent(
  public val feedbackId: String? = null,
  public val feedbackOwnerSdrn: String? = null,
) : TrackingEvent()
