package it.subito.browser.impl

import androidx.annotation.IdRes
import app.campaigns.UrlLauncher
import app.campaigns.WebViewFragmentDelegate

/**
 * Creates a web page's [WebViewFragmentDelegate] over the app's browser, for the sheets that show
 * a web view (the ad detail's web view sheet).
 */
class CustomTabsParamsFactory(private val customTabsLauncher: UrlLauncher) {

    fun create(
        @IdRes topViewId: Int,
        @IdRes bottomViewId: Int,
        allowsNavigation: Boolean,
        openInCustomTabs: Boolean,
    ): WebViewFragmentDelegate =
        WebViewFragmentDelegate(topViewId, bottomViewId, allowsNavigation, customTabsLauncher, openInCustomTabs)
}
