/*
 * Describes one transaction record decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys to properties. Fields with defaults may be missing from the JSON. Under default
 * Json settings, state must still appear as a key, even if null, because it has no default. adInfo
 * is required and is read by its own serializer.
 */
package transactions.networking

import app.transactions.dto2.ShippingInfoNetworkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName replaces the class's default serial name, which descriptors and
 * polymorphic type discriminators use; JSON field keys do not.
 */
@Serializable
@SerialName("it.subito.transactions.impl.common.networking.TransactionDataNetworkModel")
data class TransactionDataNetworkModel(
    @SerialName("transaction_id")
    val transactionId: String,
    @SerialName("transaction_type")
    val transactionType: String,
    @SerialName("buyer_id")
    val buyerId: String,
    @SerialName("buyer_name")
    val buyerName: String? = null,
    @SerialName("seller_id")
    val sellerId: String,
    @SerialName("seller_name")
    val sellerName: String? = null,
    @SerialName("state")
    val state: String?,
    @SerialName("state_info")
    val stateInfo: StateInfoNetworkModel? = null,
    @SerialName("item_id")
    val itemId: String,
    @SerialName("item_price")
    val itemPrice: Int? = null,
    @SerialName("ad_info")
    @Serializable(with = AdInfoNetworkModel.AdInfoNetworkModelSerializer::class)
    val adInfo: AdInfoNetworkModel,
    @SerialName("seller_revenue")
    val sellerRevenue: Int? = null,
    @SerialName("shipping_address_info")
    val shippingInfo: ShippingInfoNetworkModel? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("user_type")
    val retailType: String? = null
)
