/*
 * Converts checkout flows to and from the tag names used when tagging tracker events.
 */
package app.transactions.mapping

import app.transactions.model.CheckoutFlow

fun CheckoutFlow.toTagName(): String = when (this) {
    CheckoutFlow.SECURE_PAY -> "securepay"
    CheckoutFlow.FULL_SHIPPING -> "fullshipping"
    CheckoutFlow.UNKNOWN -> ""
}

/**
 * Any unmatched string, including "", maps back to UNKNOWN, so all three values round-trip.
 */
fun String.fromTagName(): CheckoutFlow = when (this) {
    "securepay" -> CheckoutFlow.SECURE_PAY
    "fullshipping" -> CheckoutFlow.FULL_SHIPPING
    else -> CheckoutFlow.UNKNOWN
}
