/*
 * Request body for an item return, with an optional reason, description and phone.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so any subset can be supplied.
 */
@Serializable
data class ItemReturnRequestNetworkModel(
    @SerialName("reason")
    val reason: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("phone")
    val phone: String? = null
)
