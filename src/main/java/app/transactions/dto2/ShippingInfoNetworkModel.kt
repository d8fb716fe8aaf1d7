/*
 * Holds a transaction's shipping details as decoded with kotlinx.serialization, mapping snake_case
 * JSON keys to Kotlin properties.
 */
package app.transactions.dto2

import app.transactions.dto.ServicePointNetworkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import transactions.networking.UserAddressNetworkModel

@Serializable
@SerialName("it.subito.transactions.impl.shipment.networking.ShippingInfoNetworkModel")
data class ShippingInfoNetworkModel(
    val destination: UserAddressNetworkModel? = null,

    @SerialName("destination_service_point")
    val destinationServicePoint: ServicePointNetworkModel? = null,

    @SerialName("supported_destination_types")
    val shippingTypes: List<String>? = null,

    @SerialName("destination_type")
    val destinationType: String? = null,

    @SerialName("shipping_option_id")
    val shippingOptionId: String? = null,

    @SerialName("shipping_carriers")
    val shippingCarriers: List<String>? = null,
)
