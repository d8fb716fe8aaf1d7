/*
 * Sends an activity-for-result request as an ActivityStartForResult event through notifyBlock,
 * with its two middle arguments left null.
 */
package app.remoteconfig

import android.content.Intent
import app.detail.ActivityStartForResult
import app.detail.BlockEvents

internal fun BlockEvents.startActivityForResult(
    intent: Intent,
    requestCode: Int,
) {
    notifyBlock(
        ActivityStartForResult(
            intent,
            null,
            null,
            requestCode,
        ),
    )
}
