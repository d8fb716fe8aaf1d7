/*
 * Request body that names an item by its id and type.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * cta can be left out when constructing; it defaults to null.
 */
@Serializable
data class CreationRequestNetworkModel(
    @SerialName("item_id")
    val itemId: String,
    @SerialName("item_type")
    val itemType: String,
    @SerialName("cta")
    val cta: String? = null
)
