/*
 * Models a purchase in its serialized form, where SerialName maps each Kotlin property to a
 * snake_case JSON key (so total travels as amount), while items, voucher and metadata nest their
 * own serializable models.
 */
package payment.networking

import app.billing.NetworkingBillingInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only voucher has a default (null), so it may be absent when decoding; with the default Json
 * settings every other key must be present.
 */
@Serializable
internal data class PurchaseDataNetworkModel(
    @SerialName("amount")
    val total: Int,
    @SerialName("nonce")
    val nonce: String,
    @SerialName("purchase_id")
    val purchaseId: String,
    @SerialName("purchase_type")
    val purchaseType: String,
    @SerialName("items")
    val items: List<PurchaseItemNetworkModel>,
    @SerialName("billing_info")
    val billingInfo: NetworkingBillingInfo,
    @SerialName("voucher")
    val voucher: VoucherItemNetworkModel? = null,
    @SerialName("metadata")
    val metadata: PurchaseMetadata,
)
