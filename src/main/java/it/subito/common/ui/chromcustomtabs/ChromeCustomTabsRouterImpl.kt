package it.subito.common.ui.chromcustomtabs

import browser.BrowserIntentFactory
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

/**
 * Chrome Custom Tabs router asks for CustomTabsIntent instances to use.
 */
class ChromeCustomTabsRouterImpl(
        private val applicationContext: Context
) : CustomTabsRouter {

    /**
     * Creates an intent for the fallback activity that displays
     * web content within a web view.
     */
    override fun getWebViewFallbackIntent(uri: Uri): Intent {
        // Explicit intent to the in-app WebView screen, with the URI carried as the intent data.
        return Intent(applicationContext, WebViewFallbackActivity::class.java)
                .apply { data = uri }
    }

    override fun getCustomTabsIntent(url: Uri) = BrowserIntentFactory.create(applicationContext, url)

    /**
     * Instantiates a new custom tabs intent of a specific browser
     * if supported otherwise it returns null.
     */
    override fun getCustomTabsIntentForBrowser(url: Uri): Intent? {
        // A null or empty package means no browser supporting Custom Tabs was found, and callers
        // then get null.
        val targetPackage = CustomTabsPackageResolver.resolvePackage(applicationContext)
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
                        intent.data = url
                    }.intent
        }
    }
}
