/*
 * Writes log entries to Android logcat, mapping the level to Log.i, Log.w or Log.e and using
 * DEFAULT_TAG when the tag is null.
 */
package app.remotelog

import android.util.Log

class AndroidLogger : LogDispatcher.LogSink {

    /**
     * No level is reported loggable, so the interface's info and error helpers never reach log
     * here.
     */
    override fun isLoggable(level: LogDispatcher.LogLevel): Boolean = false

    override fun log(
        level: LogDispatcher.LogLevel,
        tag: String?,
        msg: String,
        extras: Map<String, String?>,
        e: Throwable?
    ) {
        val tagOrDefault = (tag ?: DEFAULT_TAG)
        val force = "$msg with extras: $extras"
        when (level) {
            LogDispatcher.LogLevel.INFO -> Log.i(tagOrDefault, force, e)
            LogDispatcher.LogLevel.WARN -> Log.w(tagOrDefault, force, e)
            LogDispatcher.LogLevel.ERROR -> Log.e(tagOrDefault, force, e)
        }
    }

    private companion object {
        private const val DEFAULT_TAG = "trust-sdk"
    }
}
