package navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Builds the intent that opens the app at its launch screen, as a notification does: with the
 * notification's deep link as data and its extras.
 */
interface LaunchRouter {
    fun createIntent(notificationDeepLink: Uri?, questionUuid: Bundle?): Intent
}
