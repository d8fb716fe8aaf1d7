package it.subito.shops.impl.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a shops listing response.
 *
 * @param totalCount total count of shops.
 * @param start index result start.
 * @param lines number of lines.
 * @param pin current pin.
 * @param shops list of [ShopResponse].
 */
@Serializable
data class ListingShopResponse(
    @SerialName("count_all")
    val totalCount: Int? = null,

    @SerialName("start")
    val start: Int? = null,

    @SerialName("lines")
    val lines: Int? = null,

    @SerialName("pin")
    val pin: String? = null,

    @SerialName("shops")
    val shops: List<ShopResponse>? = null
)
