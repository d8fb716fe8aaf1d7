/*
 * Groups a list of AdFeature items under a section key and label for serialization.
 */
package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.ads.AdFeaturesSection")
public data class AdFeaturesSection(
    val key: String,
    val label: String,
    val features: List<AdFeature>,
)
