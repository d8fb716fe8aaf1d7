/*
 * Serializable model carrying a single string token.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Kotlin property nonce is read and written under the key "value", so renaming the property
 * leaves the wire format unchanged.
 */
@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.PurchaseTokenNetworkModel")
internal data class PurchaseTokenNetworkModel(
    @SerialName("value") val nonce: String,
)
