/*
 * Deserializable pair of filter value lists, main and top_values; either list stays null when its
 * JSON key is absent.
 */
package app.error2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.selvora.api.network.FilterValueListNetworkModel")
data class FilterValueListNetworkModel(
    val values: List<FilterValueNetworkModel>? = null,
    @SerialName("top_values")
    val topValues: List<FilterValueNetworkModel>? = null
)
