/*
 * Converts a ShippingInput into a flat map of string parameters made of shipping keys plus one
 * entry per ad feature. Shipping keys are written only when shipment is available on a SELL
 * listing with a TUTTO_SUBITO or PRIVATE account. In every other case only item_shippable=0 is
 * written.
 */
package renbeto.shipping

import ad.listing.ListingType
import app.event.Transformer
import shipping.proximity.AccountType
import shipping.input.joinPipes

class ShippingParamsMapper : Transformer<ShippingInput, Map<String, String>> {
    override fun transform(input: ShippingInput): Map<String, String> = buildMap<String, String> {
        // shippingExtra means package size for TUTTO_SUBITO and shipping cost for PRIVATE. For
        // example, a PRIVATE account with shippingExtra 5 yields item_shipping_cost=5.
        val mapShipping =
            if (input.isShipmentAvailable && input.shippingType == AccountType.TUTTO_SUBITO && input.adType == ListingType.SELL) {
                buildMap<String, String> {
                    put("item_shippable", "1")
                    put("item_shipping_type", input.shippingType.value.toString())
                    put("item_shipping_package_size", input.shippingExtra.toString())

                    // The carriers key is added only when at least one carrier is present.
                    if (input.shippingCarriers.isNotEmpty()) {
                        put("shipping_carriers", input.shippingCarriers.joinPipes())
                    }
                }
            } else if (input.isShipmentAvailable && input.shippingType == AccountType.PRIVATE && input.adType == ListingType.SELL) {
                mapOf(
                    "item_shippable" to "1",
                    "item_shipping_type" to input.shippingType.value.toString(),
                    "item_shipping_cost" to input.shippingExtra.toString(),
                )
            } else {
                mapOf("item_shippable" to "0")
            }

        putAll(mapShipping)

        // Feature entries go in last, so a feature key equal to a shipping key overwrites that
        // shipping value with the feature id.
        putAll(input.adFeatures.mapValues { it.value.id }.map { it.toPair() })
    }
}
