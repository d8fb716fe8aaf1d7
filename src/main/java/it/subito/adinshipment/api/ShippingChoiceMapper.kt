/*
 * Turns a shipping configuration into the preselected choice: a lite choice with a cost when
 * private mode is on, otherwise a full choice with the default package size and the carriers that
 * offer it.
 */
package it.subito.adinshipment.api

import it.subito.shipping.api.configuration.ShippingConfiguration

fun ShippingConfiguration.toShippingChoice(): ShippingChoice {
    return if (!this.privateModeEnabled) {
        // Takes the first option flagged default; its string id must parse as an integer.
        val defaultPackageSizeId = shippingOptions.find { it.isDefault }?.id?.toInt() ?: -1
        // With no default package size (-1), every default and available carrier is preselected
        val defaultCarriers = shippingCarriers.mapNotNull { carrier ->
            if ((carrier.availableOptionIds.contains(defaultPackageSizeId.toString()) || defaultPackageSizeId == -1)
                && carrier.isDefault && carrier.isAvailable
            ) {
                carrier.id
            } else {
                null
            }
        }
        ShippingChoice.FullShipping(
            packageSizeSelected = defaultPackageSizeId,
            carriersSelectedIds = defaultCarriers
        )
    } else ShippingChoice.LiteShipping(cost = this.estimatedShippingCost / 100)
}
