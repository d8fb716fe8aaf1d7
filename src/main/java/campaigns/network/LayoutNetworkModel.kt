/*
 * Describes a serializable layout with an optional type string and optional banner and modal
 * parts, compared and hashed by value.
 */
package campaigns.network

import kotlinx.serialization.Serializable

@Serializable
internal class LayoutNetworkModel(
  val type: String? = null,
  val item: BannerNetworkModel? = null,
  val modal: ModalNetworkModel? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LayoutNetworkModel) return false
    if (type != other.type) return false
    // Nested banner and modal models are compared through their own equals, so this check is only
    // as deep as theirs.
    if (item != other.item) return false
    if (modal != other.modal) return false
    return true
  }

  override fun hashCode(): Int {
    var result = type?.hashCode() ?: 0
    result = 31 * result + (item?.hashCode() ?: 0)
    result = 31 * result + (modal?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LayoutNetworkModel(type=$type, item=$item, modal=$modal)"
  }
}
