/*
 * Response body of getDeletionRequests, where a missing requests field decodes as null.
 */
package deletion.networking

import kotlinx.serialization.Serializable

@Serializable
internal data class GdprUserRequests(
  val requests: List<GdprUserRequest>? = null,
)
