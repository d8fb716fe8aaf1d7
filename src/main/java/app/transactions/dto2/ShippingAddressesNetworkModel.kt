/*
 * Holds the list of a user's saved addresses as decoded from the getUserAddresses response.
 */
package app.transactions.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import transactions.networking.UserAddressNetworkModel

@Serializable
@SerialName("it.subito.transactions.impl.shipment.networking.ShippingAddressesNetworkModel")
internal data class ShippingAddressesNetworkModel(
    val addresses: List<UserAddressNetworkModel>
)
