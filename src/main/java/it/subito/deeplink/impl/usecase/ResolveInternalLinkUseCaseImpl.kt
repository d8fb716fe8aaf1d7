/*
 * Maps an in-app link string to a PageTarget by resolving its URI to a DeepLink2 with no parent
 * link. Magazine and web-page links open as a web page with the original string, and every other
 * link becomes an app page built by the intent resolver.
 */
package it.subito.deeplink.impl.usecase

import android.net.Uri
import it.subito.deeplink.impl.DeepLink2
import it.subito.deeplink.impl.resolution.DeepLinkResolver
import it.subito.deeplink.impl.resolution.IntentResolver
import app.login.navigation.PageTarget
import app.login.navigation.UrlRouter

class ResolveInternalLinkUseCaseImpl(
    private val deepLinkToDestinationResolver: DeepLinkResolver,
    private val destinationToIntentResolver: IntentResolver,
) : UrlRouter {

    override suspend fun process(input: String): PageTarget {
        val parsedUri = Uri.parse(input)

        // The cast throws a ClassCastException if the resolver returns anything other than a
        // DeepLink2.
        val deepLink = deepLinkToDestinationResolver.resolve(parsedUri, null) as DeepLink2

        if (deepLink is DeepLink2.Magazine || deepLink is DeepLink2.WebPage) {
            return PageTarget.WebPage(input)
        }

        return PageTarget.AppPage(destinationToIntentResolver.resolveIntent(deepLink))
    }
}
