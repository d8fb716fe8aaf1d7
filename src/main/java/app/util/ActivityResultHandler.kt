/*
 * Passes a block event's result map to the OK or cancel callback when the request codes match.
 */
package app.util

import android.app.Activity
import app.detail.BlockEventWithResult

fun BlockEventWithResult.handleResult(requestCode: Int, onOkResult: (Map<*, *>) -> Unit, onCancelResult: (Map<*, *>) -> Unit = {}) {
    if (this.requestCode == requestCode) {
        // Result codes other than OK and canceled run neither callback.
        when (resultCode) {
            Activity.RESULT_OK -> onOkResult(data)
            Activity.RESULT_CANCELED -> onCancelResult(data)
        }
    }
}
