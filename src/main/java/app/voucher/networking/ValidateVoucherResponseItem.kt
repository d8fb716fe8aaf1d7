/*
 * Serializable line of a voucher validation result; all three fields lack defaults, so JSON
 * missing any fails decoding.
 */
package app.voucher.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.subito.voucher.impl.networking.ValidateVoucherResponseItem")
public data class ValidateVoucherResponseItem(
    val amount: Int,
    @SerialName(value = "product_id") val productId : String,
    @SerialName(value = "subtotal_amount") val subTotalAmount: Int,
) {
    public companion object;
}
