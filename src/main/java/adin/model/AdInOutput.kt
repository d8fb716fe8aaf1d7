package adin.model

import it.subito.adin.api.fees.AdInFee
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption

/** The legacy wizard's mandatory data: the category's shipping options and carriers, and the more-photos fee. */
data class AdInOutput(
    val shippingOptions: List<ShippingOption>,
    val carriers: List<ShippingCarrier>,
    val morePhotosFee: AdInFee.MorePhotos?,
)
