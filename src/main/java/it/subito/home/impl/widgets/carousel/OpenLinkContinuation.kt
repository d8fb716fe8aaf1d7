/*
 * Turns a link into a carousel side effect by first resolving it to a page target.
 */
package it.subito.home.impl.widgets.carousel

import it.subito.home.impl.widgets.carousel.CarouselSideEffect.NoAction
import it.subito.home.impl.widgets.carousel.CarouselSideEffect.OpenIntent
import it.subito.home.impl.widgets.carousel.CarouselSideEffect.OpenWebPage
import kotlinx.coroutines.withContext
import app.login.navigation.PageTarget

// Resolves the link off the main thread and posts the matching side effect.
suspend fun CarouselModelImpl.openLink(link: String) {
    // An app page without an intent, and any target that is neither an app page nor a web page,
    // both yield NoAction, so each call sends exactly one effect.
    when (val destination = withContext(coroutineContextProvider.ioDispatcher) { resolveInternalLinkUseCase.process(link) }) {
        is PageTarget.AppPage -> destination.intent?.let { sendSideEffect(OpenIntent(it)) } ?: sendSideEffect(NoAction)
        is PageTarget.WebPage -> sendSideEffect(OpenWebPage(destination.uri))
        else -> sendSideEffect(NoAction)
    }
}
