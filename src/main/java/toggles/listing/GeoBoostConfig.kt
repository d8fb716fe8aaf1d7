/*
 * Serializable value for the geo boost toggle; "enabled" is required, "categories" defaults to
 * empty.
 */
package toggles.listing

import kotlinx.serialization.Serializable

@Serializable
data class GeoBoostConfig(
    val enabled: Boolean,
    val categories: List<String> = emptyList(),
)
