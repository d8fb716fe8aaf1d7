/*
 * Wraps the JSON "subscriptions" array so the whole list decodes as one object.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.subscription.impl.networking.model.UserSubscriptionList")
data class UserSubscriptionList(
  @SerialName("subscriptions")
  val subscriptions: List<UserSubscription>,
)
