package app.campaigns

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ad.toggles.CustomTabsNativeHandlingToggle
import app.logging.Logs
import app.ui.navigation2.normalizeUri
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import navigation.links.AppChecker
import navigation.links.IntentFactory

/**
 * Launches URLs ([AppChecker]): when native apps handling is enabled, a view intent for the url is
 * tried first; otherwise, or on failure, the intents created by [router] for the normalized url are
 * tried in turn.
 */
class UrlLauncher(
    private val router: IntentFactory,
    private val nativeAppsEnabled: CustomTabsNativeHandlingToggle
) : CustomTabsLauncher {

    /**
     * Parses the string and returns launchUrl's success flag.
     */
    override fun launch(context: Context, url: String) = launchUrl(context, Uri.parse(url))

    /** @return success boolean depending on a successful treatment of the input [uri] */
    override fun launchUrl(context: Context, uri: Uri): Boolean {
        val isNativeAppEnabled: Boolean = nativeAppsEnabled.evaluate()
        // The view intent for the raw uri is created only when the toggle evaluates to true.
        val viewIntent = isNativeAppEnabled.takeIf { it }?.let { router.createViewIntentOrNull(uri) }
        var success = viewIntent?.let { startIntent(context, it, uri) } ?: false

        // Example: with the toggle off, viewIntent is null, success stays false and the fallbacks
        // for the normalized uri run.
        if (!success) {
            val normalizedUri = uri.normalizeUri()
            // A uri that fails to normalize ends the attempt with false after a trace log.
            if (normalizedUri == null) {
                Logs.forest.logTrace(IllegalArgumentException("Chrome custom tabs launch invalid web url: $uri"))
            } else {
                // Fallbacks run in order, each only if the previous one failed: the optional share
                // intent, then the share intent that is always built, then the view intent, all
                // for the normalized uri.
                success = router.createShareIntentOrNull(normalizedUri)?.let { startIntent(context, it, normalizedUri) } ?: false
                if (!success) {
                    success = startIntent(context, router.createShareIntent(normalizedUri), normalizedUri)
                }
                if (!success) {
                    success = startIntent(context, router.createViewIntent(normalizedUri), normalizedUri)
                }
                if (!success) {
                    // Every intent failed, so false is returned after this log.
                    Logs.forest.logTrace(IllegalArgumentException("No app was able to handle this url: $uri"))
                }
            }
        }

        return success
    }

    private fun startIntent(
        context: Context,
        intent: Intent,
        uri: Uri
    ): Boolean {
        // Only ActivityNotFoundException and NullPointerException become false; any other
        // exception from startActivity reaches the caller.
        try {
            context.startActivity(intent)
            return true
        } catch (ex: ActivityNotFoundException) {
            Logs.forest.logDebug("ActivityNotFoundException uri: $uri")
            Logs.forest.logTrace(ex)
        } catch (ex: NullPointerException) {
            Logs.forest.logDebug("NPE uri: $uri")
            Logs.forest.logTrace(ex)
        }
        return false
    }
}
