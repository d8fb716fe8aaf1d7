/*
 * Holds one FilterValue under a uri and exposes it as a properties map with a single entry, from
 * the value's queryString to its id. Equality and hashing compare both uri and value.
 */
package search3

import kotlinx.serialization.Serializable

@Serializable
public class SingleSearchFilter(
    public override val uri: String,
    public val value: FilterValue
) : SimpleSearchFilter() {

    /**
     * The map is built again on each read and always has exactly one entry.
     */
    override val properties: Map<String, String>
        get() = mapOf(
            value.queryString to value.id
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleSearchFilter) return false

        if (uri != other.uri) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Combines the same two fields that equals checks, uri first, so equal filters hash alike.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "SingleSearchFilter(uri=$uri, value=$value)"
}
