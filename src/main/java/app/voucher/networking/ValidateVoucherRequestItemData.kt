/*
 * Single product line in a voucher validation request: an integer price and a product id sent as
 * product_id.
 */
package app.voucher.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.voucher.impl.networking.ValidateVoucherRequestItemData")
data class ValidateVoucherRequestItemData(
    val price: Int,
    @SerialName("product_id") val productId: String,
)
