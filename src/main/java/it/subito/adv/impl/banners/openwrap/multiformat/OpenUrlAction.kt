/*
 * Opens a URL from an ad. The link is first resolved through the internal-link use case. App pages
 * then start their own activity intent, while web pages open through the custom tabs launcher.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

import app.login.navigation.PageTarget

internal class OpenUrlAction(
    private val advMultiFormat: OpenWrapAdvMultiFormat,
    private val url: String,
) {

    suspend operator fun invoke() {
        when (val destination = advMultiFormat.resolveInternalLinkUseCase.process(url)) {
            is PageTarget.AppPage -> {
                advMultiFormat.context.startActivity(destination.intent)
            }

            is PageTarget.WebPage -> {
                advMultiFormat.customTabsLauncher.launch(
                    advMultiFormat.context,
                    destination.uri
                )
            }
        }
    }
}
