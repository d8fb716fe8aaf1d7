/*
 * Request entry that pairs one ad id with its products; the Kotlin field items is serialized under
 * the JSON key products.
 */
package app.voucher.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.voucher.impl.networking.ValidateVoucherRequestItem")
data class ValidateVoucherRequestItem(
    @SerialName("ad_id") val adId: String,
    @SerialName("products") val items: List<ValidateVoucherRequestItemData>,
)
