/*
 * Response body that holds a single flow_url string.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * flowUrl is non-nullable with no default, so a response without flow_url fails to decode.
 */
@Serializable
data class CreationResponseNetworkModel(
    @SerialName("flow_url")
    val flowUrl: String
)
