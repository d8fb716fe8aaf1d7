/*
 * Groups the shipping options, carriers and optional more-photos fee that the ad-insertion flow
 * returns.
 */
package adin.model

import it.subito.adin.api.fees.AdInFee
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption

data class AdInOutput(
    val shippingOptions: List<ShippingOption>,
    val carriers: List<ShippingCarrier>,
    val morePhotosFee: AdInFee.MorePhotos?
)
