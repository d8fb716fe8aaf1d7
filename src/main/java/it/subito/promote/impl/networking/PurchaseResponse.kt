/*
 * Decodes the purchase reply's transaction_id JSON key into the nullable transactionId property.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseResponse(@SerialName("transaction_id") val transactionId: String?)
