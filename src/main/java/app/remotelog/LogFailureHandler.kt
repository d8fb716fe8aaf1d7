/*
 * Debug-logs a failed remote log send, including the exception's stack trace.
 */
package app.remotelog

import android.util.Log

internal val LogFailureHandler: (Exception) -> Unit = { e: Exception ->
    Log.d("remote-log-worker", "Log sent failed", e)
}
