/*
 * Holds a service point choice as a serializable body; the id property is sent under the
 * service_point_id JSON key.
 */
package app.transactions.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DestinationServicePointNetworkModel(
    @SerialName("carrier_id")
    val carrierId: String,
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("service_point_id")
    val id: String
)
