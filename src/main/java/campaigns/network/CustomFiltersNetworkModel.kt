/*
 * Per-platform app version values from a campaign's custom filters, each optional; the mapper
 * reads only the Android one.
 */
package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.campaigns.impl.network.CustomFiltersNetworkModel")
internal data class CustomFiltersNetworkModel(
    @SerialName("app_version_ios")
    val appVersionIOS: String? = null,
    @SerialName("app_version_android")
    val appVersionAndroid: String? = null,
)
