/*
 * Serializable config pairing a tiresias_version string with the allowed_uris list, read in Kotlin
 * as allowedFilters of SuggestedFilter entries.
 */
package toggles.listing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.listing.AllowedFiltersConfig")
data class AllowedFiltersConfig(
    @SerialName("tiresias_version")
    val tiresiasVersion: String,
    @SerialName("allowed_uris")
    val allowedFilters: List<SuggestedFilter>
)
