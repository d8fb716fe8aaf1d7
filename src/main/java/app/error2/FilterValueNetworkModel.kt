/*
 * Deserializable description of one filter value, where every field is optional and defaults to
 * null when the JSON omits it.
 */
package app.error2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.selvora.api.network.FilterValueNetworkModel")
data class FilterValueNetworkModel(
    val key: String? = null,
    val label: String? = null,
    val level: Int? = null,
    val value: String? = null,
    val weight: Int? = null,
    val uri: String? = null,
    val description: String? = null
)
