/*
 * Models an ad search filter keyed by its uri, exposing its optional bounds as query-string
 * entries.
 */
package search3

import kotlinx.serialization.Serializable

@Serializable
data class RangeSearchFilter(
        val uri: String,
        val minFilterValue: FilterValue? = null,
        val maxFilterValue: FilterValue? = null
) : AdSearchFilter() {
    /**
     * Construction throws IllegalStateException when both bounds are null.
     */
    init {
        check(
                value = minFilterValue != null || maxFilterValue != null,
                lazyMessage = { "One of the maximum or the minimum value must be set." }
        )
    }

    override val key: String
        get() = uri

    /**
     * A shared queryString keeps only the maximum's id.
     */
    override val properties: Map<String, String>
        get() = buildMap {
            minFilterValue?.let { put(it.queryString, it.id) }
            maxFilterValue?.let { put(it.queryString, it.id) }
        }
}
