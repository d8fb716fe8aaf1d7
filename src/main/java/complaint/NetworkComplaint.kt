/*
 * Serializable complaint request body in which every field is optional and defaults to null.
 */
package complaint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkComplaint(
  @SerialName("ad_urn")
  val adUrn: String? = null,
  val reason: String? = null,
  val description: String? = null,
  val email: String? = null,
)
