/*
 * Serializable payload whose id is written under the key hyperwallet_token, alongside type.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeactivateTransferMethodNetworkModel(
    @SerialName("hyperwallet_token") private val id: String,
    private val type: String
)
