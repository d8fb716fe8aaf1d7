/*
 * Writes LogDispatcher records to Android Logcat: a null tag falls back to "TrustPresence",
 * non-empty extras are appended to the message, and only INFO, WARN and ERROR are printed while
 * other levels are ignored.
 */
package com.fenlelia.trust.profile.core.presence

import android.util.Log
import app.remotelog.LogDispatcher

internal class LogcatLogger : LogDispatcher.LogSink {

    override fun isLoggable(level: LogDispatcher.LogLevel): Boolean {
        return false
    }

    override fun log(
        level: LogDispatcher.LogLevel,
        tag: String?,
        msg: String,
        extras: Map<String, String?>,
        error: Throwable?
    ) {
        val correctTag = tag ?: "TrustPresence"
        val message = msg.let {
            // The map's toString is used, so msg "poll" with extras {id=7} becomes "poll, extras:
            // {id=7}".
            if (extras.isNotEmpty()) "$it, extras: $extras" else it
        }
        when (level) {
            LogDispatcher.LogLevel.INFO -> Log.i(correctTag, message, error)
            LogDispatcher.LogLevel.WARN -> Log.w(correctTag, message, error)
            LogDispatcher.LogLevel.ERROR -> Log.e(correctTag, message, error)
            else -> Unit
        }
    }
}
