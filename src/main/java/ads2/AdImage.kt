/*
 * Serializable ad image that carries only its CDN base URL string.
 */
package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.ads.AdImage")
public data class AdImage(
    val cdnBaseUrl: String,
)
