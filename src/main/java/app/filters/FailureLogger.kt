/*
 * Google Play services task failure listener that forwards each failure to Logs.forest.logError.
 */
package app.filters

import app.logging.Logs
import com.google.android.gms.tasks.OnFailureListener

class FailureLogger : OnFailureListener {

    override fun onFailure(error: Exception) {
        Logs.forest.logError(error)
    }

}
