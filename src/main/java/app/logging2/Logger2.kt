/*
 * Adapts the app's logger interface to a FirebaseCrashlytics instance passed in, which is its only
 * state; every method forwards straight to log, recordException or both, with no buffering.
 */
package app.logging2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.Logger2 as AppLogger

/**
 * The logger that Crashlytics gets: throwables are recorded as non-fatal reports, info and warning
 * messages go to the report's log, debug and verbose messages are not sent.
 */
class Logger2(private val crashlytics: FirebaseCrashlytics) : AppLogger {

    override fun logDebug(message: String, vararg args: Any) = Unit

    override fun logVerbose(message: String, vararg args: Any) = Unit

    /**
     * Arguments are applied with String.format, so logInfo("id %s", 42) writes "id 42" to the log.
     */
    override fun logInfo(message: String, vararg args: Any) = crashlytics.log(message.format(*args))

    override fun logWarning(message: String, vararg args: Any) = crashlytics.log(message.format(*args))

    /**
     * A fatal goes through recordException like the others, so it reaches Crashlytics as a
     * non-fatal report and nothing is thrown here.
     */
    override fun logFatal(throwable: Throwable) = crashlytics.recordException(throwable)

    override fun logThrowable(throwable: Throwable) = crashlytics.recordException(throwable)

    override fun logTrace(throwable: Throwable) = crashlytics.recordException(throwable)

    override fun logWarningThrowable(throwable: Throwable) = crashlytics.recordException(throwable)

    override fun logExceptionWithMessage(exception: Exception, message: String, vararg args: Any) {
        // The message is logged before the exception is recorded, so its line is already in the
        // custom log that the report carries.
        crashlytics.log(message.format(*args))
        crashlytics.recordException(exception)
    }

    override fun logThrowableWithMessage(throwable: Throwable, message: String, vararg args: Any) {
        crashlytics.log(message.format(*args))
        crashlytics.recordException(throwable)
    }

    override fun logThrowableWithWarning(throwable: Throwable, message: String, vararg args: Any) {
        crashlytics.log(message.format(*args))
        crashlytics.recordException(throwable)
    }
}
