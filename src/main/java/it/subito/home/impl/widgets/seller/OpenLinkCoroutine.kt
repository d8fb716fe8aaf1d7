/*
 * Resolves a link off the main thread, then emits one side effect: web pages open by URI, app
 * pages open their intent, and an app page without an intent or any other target reports a link
 * error.
 */
package it.subito.home.impl.widgets.seller

import kotlinx.coroutines.withContext
import app.login.navigation.PageTarget

internal suspend fun SellerWidgetModelImpl.openLink(link: String) {
    // Only the resolution runs on the IO dispatcher; the side effects are emitted back in the
    // caller's context.
    val result = withContext(coroutineContextProvider.ioDispatcher) {
        resolveInternalLinkUseCase.process(link)
    }

    when (result) {
        is PageTarget.WebPage -> emitSideEffect(SellerWidgetEffect.OpenWebPage(result.uri))
        is PageTarget.AppPage -> {
            val intent = result.intent
            if (intent != null) {
                emitSideEffect(SellerWidgetEffect.OpenIntent(intent))
            } else {
                emitSideEffect(SellerWidgetEffect.OpenLinkError)
            }
        }

        else -> emitSideEffect(SellerWidgetEffect.OpenLinkError)
    }
}
