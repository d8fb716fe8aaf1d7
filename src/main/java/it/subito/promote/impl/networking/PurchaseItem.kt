/*
 * Request body for a purchase, serialized by kotlinx.serialization under the snake_case JSON keys
 * shown.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PurchaseItem(
    @SerialName("ad_id") val adId: String,
    @SerialName("paid_options") val talviTec: List<String>,
    @SerialName("action_id") val actionId: String?
)
