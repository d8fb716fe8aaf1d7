package cellviews

import it.subito.vertical.api.view.widget.VerticalCactusBadgeIcon

/** A cell that shows the shipping badge of a shippable ad. */
interface HasPromoRibbon {
    val shipmentAvailabilityBadge: VerticalCactusBadgeIcon
}
