/*
 * Serializable fee record decoded from snake_case JSON keys; only price and name are required, and
 * every other field defaults to null when its key is absent.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * toFee replaces null strings with empty text and a missing original price with price.
 */
@Serializable
internal data class NetworkingFee(

    @SerialName("price")
    val price: Int,

    @SerialName("price_original")
    val originalPrice: Int? = null,

    @SerialName("name")
    val name: String,

    @SerialName("description")
    val description: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("label")
    val label: String? = null,

    @SerialName("state")
    val state: FeeState? = null,

    @SerialName("metadata")
    val metaData: Map<String, String>? = null
)
