/*
 * Voucher validation result parsed from JSON: an amount, per-item results and a total read from
 * total_amount.
 */
package app.voucher.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.voucher.impl.networking.ValidateVoucherResponse")
data class ValidateVoucherResponse(
    val amount: Int,
    val items: List<ValidateVoucherResponseItem>,
    @SerialName("total_amount") val totalAmount: Int,
)
