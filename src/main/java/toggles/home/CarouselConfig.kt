package toggles.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to a disabled carousel with no banners.
 */
@Serializable
@SerialName("it.subito.toggles.api.home.CarouselConfig")
data class CarouselConfig(
        @SerialName("enabled")
        val isEnabled: Boolean = false, // default value used when serializer is missing value
        @SerialName("banners")
        val items: List<CarouselItemConfig>? = null,
)
