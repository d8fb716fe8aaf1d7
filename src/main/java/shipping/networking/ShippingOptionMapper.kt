/*
 * Converts shipping option network models into the API's ShippingOption list, presized to the
 * input length.
 */
package shipping.networking

import it.subito.shipping.api.ShippingOption

/**
 * The default flag fills both default and isSuggested, and a null isAvailable maps to available.
 */
fun List<ShippingOptionsNetworkModel>.toShippingOptions(): ArrayList<ShippingOption> =
    mapTo(ArrayList(size)) { item ->
        ShippingOption(
            title = item.name,
            description = item.description,
            example = item.examples,
            weight = item.weight,
            id = item.optionId,
            default = item.default,
            isSuggested = item.default,
            volumeDescription = item.volumeDescription,
            isAvailable = item.isAvailable != false,
        )
    }
