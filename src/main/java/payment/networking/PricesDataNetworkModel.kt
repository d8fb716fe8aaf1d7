package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The prices of a transaction: the total, the main item and the extras (fees, shipping). Mapped to
 * PricesData by toPricesData.
 */
@Serializable
internal data class PricesDataNetworkModel(
    @SerialName("total")
    val total: Int,
    @SerialName("item")
    val item: PurchaseItemNetworkModel,
    @SerialName("extra")
    val extra: List<PurchaseItemNetworkModel>? = null,
)
