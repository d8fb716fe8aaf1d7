/*
 * Sealed page sources, each pairing a destination with its data: a search, one ad, or just a
 * vertical.
 */
package ads.source

import ads2.Ad
import app.ads.Destination
import it.subito.vertical.api.Vertical
import search3.AdSearch

sealed class PageSource(page: Destination) {

    data class SearchSource(
        val page: Destination,
        val adSearch: AdSearch,
    ) : PageSource(page = page)

    /**
     * Only ad-detail destinations can carry an ad.
     */
    data class AdSource(
        val page: Destination.AdDetail,
        val ad: Ad,
    ) : PageSource(page = page)

    data class EmptySource(
        val page: Destination,
        val vertical: Vertical,
    ) : PageSource(page = page)
}
