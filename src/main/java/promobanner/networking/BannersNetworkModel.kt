/*
 * Wraps the response's banners array, and an absent key decodes to a null list rather than an
 * error.
 */
package promobanner.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.promobanner.impl.networking.BannersNetworkModel")
internal data class BannersNetworkModel(
    @SerialName("banners")
    val banners: List<BannerNetworkModel>? = null
)
