/*
 * Serializable feed wrapper; items has no default, so decoding fails when that key is absent.
 */
package campaigns.network

import kotlinx.serialization.Serializable

@Serializable
data class BranoTixFeedResponse(
    val items: List<BranoTixItemNetworkModel>
)
