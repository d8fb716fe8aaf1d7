package ads5

import app.ads.Destination
import app.ads.banner.AdPlacement
import it.subito.vertical.api.Vertical

interface BidFetcher {
    /**
     * Result is untyped and may be null, so callers must check both.
     */
    suspend fun fetchBid(
        destination: Destination,
        vertical: Vertical,
        key: AdPlacement,
    ): Any?
}
