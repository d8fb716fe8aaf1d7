/*
 * Holds what one banner request needs: sizes, vertical, page, placement and optional targeting
 * attributes.
 */
package mivevio

import ad.targeting.TargetingAttributes
import app.ads.Destination
import app.ads.banner.AdSize2
import app.ads.banner.PagePlacement
import it.subito.vertical.api.Vertical

data class MiveVioData(
    val sizes: List<AdSize2>,
    val vertical: Vertical,
    val page: Destination,
    val placement: PagePlacement,
    val targetingAttributes: TargetingAttributes?
)
