/*
 * Serializable wrapper holding exactly one PurchaseAd, encoded as an object with a single "ad"
 * field.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.PurchaseMetadata")
internal data class PurchaseMetadata(val ad: PurchaseAd)
