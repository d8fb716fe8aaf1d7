package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The system screens the app sends the user to.
 */
object IntentHelper {

    /** This app's own details page in the system settings, where its permissions and notifications are switched on. */
    @JvmStatic
    fun createAppSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))

    @JvmStatic
    fun startIntent(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
