/*
 * Holds one ad feature as four required strings, serialized under a fixed serial name.
 */
package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.ads.AdFeature")
public data class AdFeature(
    val uri: String,
    val label: String,
    val id: String,
    val displayValue: String,
)
