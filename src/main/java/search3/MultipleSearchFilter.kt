/*
 * Serializable search filter holding one or more chosen values that it turns into a single query
 * parameter.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.MultipleSearchFilter")
data class MultipleSearchFilter(
    override val uri: String,
    val values: List<FilterValue>,
) : SimpleSearchFilter() {

    init {
        // An empty list throws IllegalArgumentException, so the getter below always finds a first
        // value.
        require(values.isNotEmpty()) { "Values array cannot be empty" }
    }

    // All value ids, comma-separated, under the query key of the first value.
    override val properties: Map<String, String>
        get() {
            // For ids 3 and 7 with query key c, the map is c to "3,7". The query keys of the later
            // values are ignored.
            return values.getOrNull(0)
                ?.let { firstValue ->
                    mapOf(
                        firstValue.queryString to values.joinToString(
                            separator = ",",
                            transform = FilterValue::id,
                        ),
                    )
                }
                ?: emptyMap()
        }
}
