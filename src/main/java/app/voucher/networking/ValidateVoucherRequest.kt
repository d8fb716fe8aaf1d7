/*
 * Serializable request body that lists voucher items with a type and an optional entry_point key.
 */
package app.voucher.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.voucher.impl.networking.ValidateVoucherRequest")
data class ValidateVoucherRequest(
    val items: List<ValidateVoucherRequestItem>,
    val type: String,
    @SerialName("entry_point") val entryPoint: String?,
)
