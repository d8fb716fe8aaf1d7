package app.base

import app.events.ErrorInfo

/** A report (of a feedback or of its reply) could not be sent. */
abstract class SendReportErrorEvent(throwable: Throwable) : ErrorInfo(throwable)
