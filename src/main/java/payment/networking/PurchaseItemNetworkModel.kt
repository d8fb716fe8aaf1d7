/*
 * One line item of a purchase in serialized form, with integer amounts and snake_case JSON keys
 * mapped through SerialName.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * prefixLabel, strikeThroughAmount and promo default to null and may be omitted, while type, label
 * and amount are required.
 */
@Serializable
internal data class PurchaseItemNetworkModel(
    @SerialName("type")
    val type: String,
    @SerialName("label")
    val label: String,
    @SerialName("amount_prefix_label")
    val prefixLabel: String? = null,
    @SerialName("amount")
    val amount: Int,
    @SerialName("strikethrough_amount")
    val strikeThroughAmount: Int? = null,
    @SerialName("promo")
    val promo: PromoNetworkModel? = null
)
