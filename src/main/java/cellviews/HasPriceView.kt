package cellviews

import it.subito.common.ui.widget.CactusBadgeTextView

/** A cell that shows the ad's availability badge when the availability toggle is on. */
interface HasPriceView {
    val availabilityBadge: CactusBadgeTextView

    val availabilityEnabled: Boolean
}
