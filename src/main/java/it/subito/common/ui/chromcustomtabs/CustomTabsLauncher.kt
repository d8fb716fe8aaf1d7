package it.subito.common.ui.chromcustomtabs

import android.content.Context
import android.net.Uri
import navigation.links.AppChecker

/**
 * Opens a url in the app that handles it or in a custom tab. isAppInstalled launches the url too
 * (see UrlLauncher); launch is the name screens call it by.
 */
interface CustomTabsLauncher : AppChecker {

    fun launchUrl(context: Context, uri: Uri): Boolean

    fun launch(context: Context, url: String): Boolean = isAppInstalled(context, url)
}
