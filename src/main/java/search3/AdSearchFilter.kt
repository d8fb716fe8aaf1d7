package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A filter of an AdSearch: key names the filter, properties are the query parameters it adds.
 * Its serializer is the sealed one over the filter kinds in this package.
 */
@Serializable
@SerialName("it.subito.ad.api.search.SearchFilter")
sealed class AdSearchFilter {
    abstract val key: String
    abstract val properties: Map<String, String>
}
