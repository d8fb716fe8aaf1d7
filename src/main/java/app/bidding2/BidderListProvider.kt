package app.bidding2

import ads5.BidFetcher
import app.ads.Destination
import app.ads.banner.AdSize2
import app.ads.banner.PagePlacement
import it.subito.vertical.api.Vertical

/**
 * The header bidders that an Ad Manager slot asks for bids before its ad request.
 */
interface BidderListProvider {
    fun create(
        page: Destination,
        vertical: Vertical,
        placement: PagePlacement,
        sizes: List<AdSize2>,
    ): List<BidFetcher>
}
