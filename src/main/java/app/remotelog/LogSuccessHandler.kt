/*
 * Debug-logs a successful remote log send, ignoring the string it receives.
 */
package app.remotelog

import android.util.Log

internal val LogSuccessHandler: (String) -> Unit = { Log.d("remote-log-worker", "Log sent successfully") }
