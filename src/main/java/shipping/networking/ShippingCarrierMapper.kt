/*
 * Maps decoded carrier network models into ShippingCarrier API objects, filling every null field
 * with a fixed fallback.
 */
package shipping.networking

import it.subito.shipping.api.ShippingCarrier

/**
 * Produces one carrier per element, in order. Null strings become empty, null isDefault and
 * isRequired become false, null isAvailable becomes true, and a null option list becomes empty.
 */
fun List<ShippingCarrierNetworkModel>.toShippingCarriers(): List<ShippingCarrier> = map { networkModel ->
    ShippingCarrier(
        id = networkModel.id.orEmpty(),
        name = networkModel.name.orEmpty(),
        shortName = networkModel.shortName.orEmpty(),
        logoUrl = "https://assets.shop.example/static/icons/shipping/${networkModel.id}@3x.png",
        description = networkModel.description.orEmpty(),
        isDefault = networkModel.isDefault ?: false,
        isRequired = networkModel.isRequired ?: false,
        isAvailable = networkModel.isAvailable ?: true,
        availableOptionIds = networkModel.availableOptionIds ?: listOf()
    )
}
