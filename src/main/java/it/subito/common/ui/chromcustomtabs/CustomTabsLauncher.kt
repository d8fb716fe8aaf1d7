package it.subito.common.ui.chromcustomtabs

import android.content.Context
import android.net.Uri
import navigation.links.AppChecker

/**
 * Opens a url in the app that handles it or in a custom tab (see UrlLauncher).
 */
interface CustomTabsLauncher : AppChecker {

    fun launchUrl(context: Context, uri: Uri): Boolean
}
