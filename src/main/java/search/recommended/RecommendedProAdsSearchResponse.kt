/*
 * Serializable response with optional search filters and an optional count; either field missing
 * from the payload decodes as null.
 */
package search.recommended

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import searchfilter.SearchFilter

@Serializable
@SerialName("it.subito.search.api.recommended.RecommendedProAdsSearchResponse")
data class RecommendedProAdsSearchResponse(
    val filters: List<SearchFilter>? = null,
    val count: Int? = null
)
