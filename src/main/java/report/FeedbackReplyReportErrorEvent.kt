package report

import app.base.SendReportErrorEvent

/** The report of a feedback's reply could not be sent. */
class FeedbackReplyReportErrorEvent(throwable: Throwable) : SendReportErrorEvent(throwable)
