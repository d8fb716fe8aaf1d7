/*
 * Serializable keyword with a required value; label may be omitted, and search_title_only defaults
 * to false.
 */
package app.toggles.filters

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteKeyword(
    val label: String? = null,
    val value: String,
    @SerialName("search_title_only")
    val searchTitleOnly: Boolean = false
)
