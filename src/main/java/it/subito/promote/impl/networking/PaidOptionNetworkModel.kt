/*
 * A paid option decoded from the network; every field is optional and defaults to null.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties read from different wire keys: price_original, label and gr_name.
 */
@Serializable
data class PaidOptionNetworkModel(
    val name: String? = null,
    val urn: String? = null,
    @SerialName("price_original")
    val priceOriginal: Int? = null,
    val price: Int? = null,
    @SerialName("label")
    val title: String? = null,
    val state: String? = null,
    @SerialName("gr_name")
    val groupName: String? = null,
)
