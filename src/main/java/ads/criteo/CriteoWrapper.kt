package ads.criteo

import app.ads.Destination
import app.ads.banner.AdPlacement
import com.criteo.publisher.Bid
import com.criteo.publisher.model.AdUnit
import it.subito.vertical.api.Vertical

/**
 * The Criteo header bidding of the ad slots: the SDK started with the slots' ad units, the unit of a slot, and its bid.
 */
interface CriteoWrapper {
    fun initialize()

    /** The slot's ad unit, or null when Criteo bids on no unit of it. */
    fun getAdUnit(page: Destination, vertical: Vertical, placement: AdPlacement): AdUnit?

    /** The bid for [unit], or null when none came. */
    suspend fun loadBid2(unit: AdUnit): Bid?

    fun isInitialized(): Boolean
}
