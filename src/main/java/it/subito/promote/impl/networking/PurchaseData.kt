/*
 * The purchase request body: items, payment nonce, amount and an optional voucher.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.Serializable

@Serializable
internal data class PurchaseData(
    val items: List<PurchaseItem>,
    val nonce: String,
    val amount: Int,
    val voucher: String?
)
