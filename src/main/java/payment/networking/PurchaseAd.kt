/*
 * Serializable holder of a single string id, encoded and decoded through kotlinx.serialization.
 */
package payment.networking

import kotlinx.serialization.Serializable

@Serializable
internal data class PurchaseAd(
    val id: String
)
