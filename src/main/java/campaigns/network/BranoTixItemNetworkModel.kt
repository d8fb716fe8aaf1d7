/*
 * Serializable BranoTix item whose fields are all nullable and default to null, so any missing key
 * decodes without error.
 */
package campaigns.network

import kotlinx.serialization.Serializable

@Serializable
data class BranoTixItemNetworkModel(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val price: Double? = null,
    val url: String? = null
)
