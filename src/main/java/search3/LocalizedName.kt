package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A search filter: the key that names it and the query properties that it adds to a search. Its
 * kinds are the boolean, multiple, range and single filters of this package.
 */
@Serializable
@SerialName("it.subito.ad.api.search.SearchFilter")
sealed class LocalizedName {

    abstract val key: String

    abstract val properties: Map<String, String>
}
