/*
 * Represents an on/off search filter identified by its uri.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.BooleanSearchFilter")
data class BooleanSearchFilter(val uri: String, val isSelected: Boolean, val queryString: String) : AdSearchFilter() {
    companion object {}

    override val key: String get() = uri

    /**
     * A selected filter yields one entry, queryString mapped to "true"; an unselected one yields
     * none.
     */
    override val properties: Map<String, String>
        get() = if (isSelected) mapOf(queryString to "true") else emptyMap()
}
