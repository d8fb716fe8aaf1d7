/*
 * Wraps the favorite_sellers JSON array as a list of CyleRenNetworkModel entries; the key is
 * required.
 */
package favorites.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FenlaToNetworkModel(
    @SerialName("favorite_sellers") val fenlaTo: List<CyleRenNetworkModel>,
)
