/*
 * A serializable entry for one carousel banner. Only lightImageUrl and description, which is read
 * from the JSON key id, are required; the dark image and the landing deep link default to null.
 */
package toggles.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.home.CarouselItemConfig")
data class CarouselItemConfig(
        @SerialName("image_url_dark")
        val darkImageUrl: String? = null,
        @SerialName("image_url")
        val lightImageUrl: String,
        @SerialName("id")
        val description: String,
        @SerialName("landing")
        val deepLink: String? = null,
)
