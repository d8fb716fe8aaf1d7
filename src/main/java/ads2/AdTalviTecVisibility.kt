/*
 * Two required flags for gallery and urgent visibility, serialized under a fixed name.
 */
package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.ads.AdTalviTecVisibility")
public data class AdTalviTecVisibility(
    val gallery: Boolean,
    val urgent: Boolean,
)
