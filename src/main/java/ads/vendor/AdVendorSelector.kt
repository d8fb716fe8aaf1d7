package ads.vendor

import app.ads.Destination
import app.ads.banner.AdPlacement
import it.subito.vertical.api.Vertical

/**
 * Chooses the advertising stack of a slot from its page, vertical and placement; null when no stack may serve it.
 */
interface AdVendorSelector {
    fun select(page: Destination, vertical: Vertical, placement: AdPlacement): AdvStack?
}
