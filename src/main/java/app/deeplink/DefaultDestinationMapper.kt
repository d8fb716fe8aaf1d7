/*
 * Resolves ad detail, web page and magazine links to one Main link with the same URI, and any
 * other link to nothing.
 */
package app.deeplink

import it.subito.deeplink.impl.DeepLink2

class DefaultDestinationMapper : DeepLinkResolver {
    override fun resolve(destination: DeepLink2): List<DeepLink2> =
        when (destination) {
            is DeepLink2.AdDetail,
            is DeepLink2.WebPage,
            is DeepLink2.Magazine -> listOf(DeepLink2.Main(destination.uri, null))
            else -> emptyList()
        }
}
