package app.base

import app.events.ErrorInfo

/** The report of the feedback [feedbackKey] could not be sent. */
class FeedbackReportErrorEvent(val feedbackKey: String?, throwable: Throwable) : ErrorInfo(throwable)
