/*
 * Tracking event for a report click on a feedback reply.
 */
package app.base

import app.tracking.event.TrackingEvent

public data class FeedbackReplyReportClickEvent(
  public val feedbackReplyId: String? = null,
  public val feedbackReplyOwnerSdrn: String? = null,
) : TrackingEvent()
