package app.placement

import adv.toggles.AdvAdDetailRMToggle
import adv.toggles.CriteoBiddingToggle
import app.ads.Destination
import app.ads.banner.PagePlacement
import app.config3.toBoxId
import toggles.home.HomeItemsToggle

/**
 * Resolves the label for a placement: the Criteo bidding keyword when the placement's
 * box id is among the toggle's placements, otherwise the home items keyword,
 * otherwise the ad detail variant.
 */
class PlacementLabelResolver(
    private val criteoBiddingToggle: CriteoBiddingToggle,
    private val homeItemsToggle: HomeItemsToggle,
    private val advAdDetailRMToggle: AdvAdDetailRMToggle,
) : InterstitialUrlResolver {

    /**
     * Returns null only when all three sources give null.
     */
    override fun resolve(page: Destination, placement: PagePlacement): String? {
        val criteoConfig = criteoBiddingToggle.evaluate()
        // The Criteo keyword applies only when the box id is listed; a listed placement with a
        // null keyword still falls through to the home items keyword.
        return criteoConfig.takeIf { placement.toBoxId() in it.placements }
            ?.experimentKeyword
            ?: homeItemsToggle.evaluate().keyword
            ?: advAdDetailRMToggle.evaluate().variant
    }
}
