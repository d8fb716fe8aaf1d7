/*
 * Bundles optional targeting attributes with the ad placement, vertical and destination page.
 */
package ad.targeting

import app.ads.Destination
import app.ads.banner.AdPlacement
import it.subito.vertical.api.Vertical

data class TargetingData(
    val targetingAttributes: TargetingAttributes?,
    val placement: AdPlacement,
    val vertical: Vertical,
    val page: Destination,
)
