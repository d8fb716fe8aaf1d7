package app.campaigns

import android.content.Context
import android.net.Uri

/**
 * Controller allowing to launch chrome custom tabs on a particular link or preload links. Instances
 * are created by [CustomTabsControllerFactory] and bound to a context and a lifecycle.
 */
class CustomTabsController(
    private val context: Context,
    private val binder: CustomTabsServiceBinder,
    private val launcher: UrlLauncher
) {

    /**
     * Tries to open the [url] in an app able to handle it.
     */
    fun launchUrl(url: String) {
        // The launch's success flag is ignored here.
        launcher.launch(context, url)
    }

    /**
     * Pre-load the [urls] into the chrome custom tabs browser to allow for a faster "launchUrl"
     * operation.
     */
    fun preloadUrls(vararg urls: Uri) = binder.preloadUrls(*urls)
}
