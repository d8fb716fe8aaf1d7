package app.events

import app.tracking.event.TrackingEvent
import com.fenlelia.trust.common.core.http.HttpException

/**
 * A tracking event that reports a failure: the error it tells of, with the code and description the trust trackers
 * send as its cause.
 */
abstract class ErrorInfo(val throwable: Throwable) : TrackingEvent() {
    /** A failed call's HTTP status, else the kind of error. */
    val code: String get() = (throwable as? HttpException)?.code?.toString() ?: throwable.javaClass.simpleName

    val description: String? get() = throwable.message
}
