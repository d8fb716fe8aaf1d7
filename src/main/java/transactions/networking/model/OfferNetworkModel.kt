/*
 * Serializable network model carrying an offer's item price, read from item_price as an Int.
 */
package transactions.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.api.common.networking.OfferNetworkModel")
data class OfferNetworkModel(
    @SerialName("item_price")
    val price: Int
)
