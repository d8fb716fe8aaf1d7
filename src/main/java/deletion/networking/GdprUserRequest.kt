/*
 * One GDPR request decoded from JSON, where each missing field becomes null.
 */
package deletion.networking

import kotlinx.serialization.Serializable

@Serializable
internal data class GdprUserRequest(
  val requestId: String? = null,
  val status: GdprRequestStatus? = null,
  val requestType: GdprRequestType? = null,
)
