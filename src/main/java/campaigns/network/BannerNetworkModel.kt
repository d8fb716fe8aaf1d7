/*
 * Holds one banner as decoded from JSON by kotlinx.serialization. Action and url are required,
 * while description, image_url and title may be absent and then default to null.
 */
package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.campaigns.impl.network.BannerNetworkModel")
data class BannerNetworkModel(
    @SerialName("action")
    val action: String,
    @SerialName("description")
    val description: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("url")
    val url: String,
)
