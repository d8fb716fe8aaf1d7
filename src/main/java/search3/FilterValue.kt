/*
 * Serializable filter option that pairs an id and display text with the query key it belongs to.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.FilterValue")
data class FilterValue(
    val id: String,
    val displayValue: String,
    val queryString: String,
)
