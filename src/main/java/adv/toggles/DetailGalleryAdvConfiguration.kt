/*
 * Serializable configuration with the flags is_pro_enabled and is_non_pro_enabled, both false by
 * default.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.adv.DetailGalleryAdvConfiguration")
data class DetailGalleryAdvConfiguration(
    @SerialName("is_pro_enabled")
    val isProEnabled: Boolean = false,
    @SerialName("is_non_pro_enabled")
    val isNonProEnabled: Boolean = false,
)
