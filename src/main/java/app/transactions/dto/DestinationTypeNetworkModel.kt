/*
 * Serializable body that carries one destination type string under the destination_type JSON key.
 */
package app.transactions.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DestinationTypeNetworkModel(
    @SerialName("destination_type")
    val destinationType: String
)
