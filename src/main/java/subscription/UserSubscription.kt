/*
 * Describes one user's subscription as decoded by kotlinx.serialization, mapping each snake_case
 * JSON key onto a Kotlin property.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default may be missing from the input and then stay null, but the six without
 * one must be present or decoding throws; both dates are kept as raw strings, not parsed.
 */
@Serializable
@SerialName("it.subito.subscription.impl.networking.model.UserSubscription")
data class UserSubscription(
  @SerialName("subscription_id")
  val subscriptionId: Int,
  @SerialName("user_id")
  val userId: String,
  @SerialName("product")
  val product: Product,
  @SerialName("status_subscriptions")
  val status: SubscriptionStatus,
  @SerialName("type_billing")
  val billingType: BillingType? = null,
  @SerialName("start_date")
  val startDate: String,
  @SerialName("end_date")
  val endDate: String,
  @SerialName("active_date")
  val activeDate: String? = null,
  @SerialName("total_price")
  val totalPrice: Int? = null,
  @SerialName("subscription_id_father")
  val subscriptionFatherId: Int? = null,
  @SerialName("ap_code")
  val apCode: String? = null,
  @SerialName("note")
  val note: String? = null,
  @SerialName("is_upgrade")
  val isUpgrade: Boolean? = null,
  @SerialName("is_transfer")
  val isTransfer: Boolean? = null,
  @SerialName("tombstone_id")
  val tombstoneId: Int? = null,
)
