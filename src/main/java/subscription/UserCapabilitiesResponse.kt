/*
 * Wraps one flag read from the pro_platform_rollout key, which input must contain because the
 * property has no default.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.subscription.impl.networking.model.UserCapabilitiesResponse")
data class UserCapabilitiesResponse (
    @SerialName("pro_platform_rollout")
    val proPlatformRollout: Boolean
)
