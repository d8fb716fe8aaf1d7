package ads5

import app.ads.Destination
import app.core.Either
import app.ads.banner.AdPlacement
import it.subito.vertical.api.Vertical

interface BidFetcher {
    /**
     * The bid's request configuration, or why no bid came.
     */
    suspend fun loadBid(
        destination: Destination,
        vertical: Vertical,
        key: AdPlacement,
    ): Either<BidError, AdRequestConfigurer>
}
