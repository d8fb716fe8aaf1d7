/*
 * Opens a URL as an in-app screen through its resolved intent, or as a web page in a custom tab.
 */
package it.subito.adv.impl.banners.admanager

import app.login.navigation.PageTarget

internal suspend fun BranoTixMiveVio.openUrl(url: String) {
    val intent = when (val target = resolveInternalLinkUseCase.process(url)) {
        is PageTarget.AppPage -> target.intent
        is PageTarget.WebPage -> {
            customTabsLauncher.launch(context, target.uri)
            // Returning here keeps the web-page case from reaching startActivity.
            return
        }
    }

    context.startActivity(intent)
}
