/*
 * Serializable discount record whose fields all default to null, so absent keys still decode.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountNetworkModel(
    @SerialName("receipt_item") val receiptItem: String? = null,
    val type: String? = null,
    val value: Int? = null
)
