package it.subito.transactions.impl.actions.sellershowpurchase.payout

fun toApiKey(p: PaymentSection): String =
    when (p) {
        PaymentSection.OutgoingSection -> "paypal"
        PaymentSection.IncomingSection -> "bank_account"
    }
