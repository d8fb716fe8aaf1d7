package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A promo on a purchase item: its name and, when the promo lowers a price, the discount.
 */
@Serializable
internal data class PromoNetworkModel(
    @SerialName("name")
    val name: String,
    @SerialName("discount")
    val discount: DiscountNetworkModel? = null,
)
