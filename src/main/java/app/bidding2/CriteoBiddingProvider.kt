/*
 * Builds the bidder list for an ad slot. The list holds at most one Criteo bidder, added only when
 * the wrapper reports it is initialized and the Criteo toggle's config enables the placement's box
 * id; otherwise the list is empty. Page, vertical and sizes are not read.
 */
package app.bidding2

import adv.toggles.CriteoBiddingTimeoutToggle
import adv.toggles.CriteoBiddingToggle
import app.ads.Destination
import app.ads.banner.AdSize2
import app.ads.banner.PagePlacement
import ads5.BidFetcher
import app.config3.toBoxId
import ads.criteo.CriteoWrapper
import feature.toggles.FeatureFlags
import it.subito.adv.impl.bidding.bidders.CriteoBidder
import it.subito.vertical.api.Vertical

class CriteoBiddingProvider(
    private val criteoBiddingToggle: CriteoBiddingToggle,
    private val criteoBiddingTimeout: CriteoBiddingTimeoutToggle,
    private val criteoWrapper: CriteoWrapper
) : BidderListProvider {

    override fun create(
        page: Destination,
        vertical: Vertical,
        placement: PagePlacement,
        sizes: List<AdSize2>
    ): List<BidFetcher> = buildList {

        // The toggle is only read once the Criteo SDK is initialized
        if (criteoWrapper.isInitialized() &&
            (FeatureFlags.valueOf(criteoBiddingToggle) as CriteoBiddingToggle.CriteoConfig)
                .isEnabledFor(placement.toBoxId())
        ) {
            // The bidder receives the timeout toggle and the same wrapper that passed the
            // initialization check.
            add(CriteoBidder(criteoBiddingTimeout, criteoWrapper))
        }
    }
}
