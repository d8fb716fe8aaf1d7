/*
 * Maps each payment section to a fixed string key; the exhaustive when covers every section.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

fun PaymentSection.toApiKey(): String =
    when (this) {
        PaymentSection.OutgoingSection -> "paypal"
        PaymentSection.IncomingSection -> "bank_account"
    }
