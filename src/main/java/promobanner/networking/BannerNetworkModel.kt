/*
 * One promotional banner, decoded by kotlinx.serialization from snake_case JSON keys. Every field
 * is nullable and defaults to null, so a missing key decodes to null rather than failing.
 */
package promobanner.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.promobanner.impl.networking.BannerNetworkModel")
internal data class BannerNetworkModel(
    @SerialName("banner_id")
    val id: Int? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("placeholders")
    val placeholders: List<String>? = null,
    @SerialName("color")
    val color: String? = null,
    @SerialName("icon")
    val icon: String? = null,
)
