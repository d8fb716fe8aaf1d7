package it.subito.common.ui.chromcustomtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.campaigns.findBrowserPackage
import app.intent4.createBrowsableIntent
import app.intent4.createBrowserChooser
import app.intent4.filterExternalActivities
import app.intent4.queryActivities
import it.subito.R
import navigation.links.IntentFactory

/**
 * Chrome Custom Tabs router asks for CustomTabsIntent instances to use.
 */
class ChromeCustomTabsRouterImpl(
        private val applicationContext: Context
) : IntentFactory {

    /**
     * A view intent for the url aimed at the app, other than a browser, that handles it; null
     * when only browsers do.
     */
    override fun createViewIntentOrNull(uri: Uri): Intent? {
        val packageManager = applicationContext.packageManager
        val browsers = applicationContext.createBrowsableIntent(null).queryActivities(packageManager)
            .mapNotNull { it.activityInfo?.packageName }.toSet()
        val intent = applicationContext.createBrowsableIntent(uri)
        val app = intent.queryActivities(packageManager).filterExternalActivities(applicationContext)
            .firstOrNull { it.activityInfo.packageName !in browsers } ?: return null
        return intent.setPackage(app.activityInfo.packageName)
    }

    /**
     * Creates an intent for the fallback activity that displays
     * web content within a web view.
     */
    override fun createViewIntent(uri: Uri): Intent {
        // Explicit intent to the in-app WebView screen, with the URI carried as the intent data.
        return Intent(applicationContext, WebViewFallbackActivity::class.java)
                .apply { data = uri }
    }

    override fun createShareIntent(uri: Uri): Intent = applicationContext.createBrowserChooser(uri)

    /**
     * Instantiates a new custom tabs intent of a specific browser
     * if supported otherwise it returns null.
     */
    override fun createShareIntentOrNull(uri: Uri): Intent? {
        // A null or empty package means no browser supporting Custom Tabs was found, and callers
        // then get null.
        val targetPackage = applicationContext.findBrowserPackage()
        return if (targetPackage.isNullOrEmpty()) {
            null
        } else {
            // Both toolbars are white and the share action is shown.
            CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(
                            CustomTabColorSchemeParams.Builder()
                                    .setToolbarColor(
                                            ContextCompat.getColor(applicationContext, R.color.white))
                                    .setSecondaryToolbarColor(
                                            ContextCompat.getColor(applicationContext, R.color.white))
                                    .build()
                    )
                    .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                    .build()
                    .apply {
                        // Setting the package makes the intent open in the resolved browser rather
                        // than the default handler or a chooser.
                        intent.setPackage(targetPackage)
                        intent.data = uri
                    }.intent
        }
    }
}
