/*
 * Holds the category, shipment flag, account type, listing type, shipping extra value, carriers
 * and features that ShippingParamsMapper turns into string parameters.
 */
package renbeto.shipping

import ad.listing.ListingType
import shipping.proximity.AccountType
import it.subito.adin.impl.renbeto.datamodel.flowstate.Feature

data class ShippingInput(
    val categoryId: String,
    val isShipmentAvailable: Boolean,
    val shippingType: AccountType,
    val adType: ListingType,
    val shippingExtra: Int,
    val shippingCarriers: List<String>,
    val adFeatures: Map<String, Feature>,
) {
    /**
     * Replaces the data class default, which would print the prefix ShippingInput, with the label
     * Input.
     */
    override fun toString(): String =
        "Input(categoryId=$categoryId, isShipmentAvailable=$isShipmentAvailable, shippingType=$shippingType, adType=$adType, " +
            "shippingExtra=$shippingExtra, shippingCarriers=$shippingCarriers, adFeatures=$adFeatures)"
}
