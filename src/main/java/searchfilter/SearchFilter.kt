/*
 * A serializable filter entry whose fields all default to null, so each may be absent from the
 * input.
 */
package searchfilter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.searchfiltersmapper.api.networking.SearchFilter")
public data class SearchFilter(
    public val uri: String? = null,
    public val label: String? = null,
    public val values: List<KeyLabel>? = null
)
