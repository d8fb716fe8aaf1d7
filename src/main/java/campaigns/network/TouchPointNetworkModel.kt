/*
 * Serializable pair of page and position strings, both required when decoded.
 */
package campaigns.network

import kotlinx.serialization.Serializable

@Serializable
data class TouchPointNetworkModel(
    val page: String,
    val position: String,
)
