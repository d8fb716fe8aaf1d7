/*
 * Holds one serializable filter: a key, optional values and an optional exclude flag, compared and
 * hashed by value.
 */
package campaigns.network

import kotlinx.serialization.Serializable

@Serializable
internal class FilterNetworkModel(val key: String, val values: List<String>? = null, val exclude: Boolean? = null) {
  override fun equals(other: Any?): Boolean{
    if (this === other) return true
    if (other !is FilterNetworkModel) return false
    if (key != other.key) return false
    if (values != other.values) return false
    if (exclude != other.exclude) return false
    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    // Nulls hash as 0, agreeing with equals where two nulls match; list order counts, so [a, b]
    // differs from [b, a].
    result = 31 * result + (values?.hashCode() ?: 0)
    result = 31 * result + (exclude?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FilterNetworkModel(key=$key, values=$values, exclude=$exclude)"
  }
}
