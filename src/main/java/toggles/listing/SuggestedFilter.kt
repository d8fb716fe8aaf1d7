/*
 * Suggested filter, a URI with its search type, serialized under a fixed serial name.
 */
package toggles.listing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.listing.SuggestedFilter")
data class SuggestedFilter(
    val uri: String,
    val type: FilterSearchType
)
