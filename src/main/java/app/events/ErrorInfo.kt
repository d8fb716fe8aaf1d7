package app.events

import app.tracking.event.TrackingEvent

/**
 * A tracking event that reports a failure: the error it tells of.
 */
abstract class ErrorInfo(val throwable: Throwable) : TrackingEvent()
