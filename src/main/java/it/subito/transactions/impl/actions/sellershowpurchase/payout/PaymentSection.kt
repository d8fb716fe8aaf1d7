package it.subito.transactions.impl.actions.sellershowpurchase.payout

/**
 * The two sections of the payout page: incoming (bank account) and outgoing (PayPal); each is one
 * shared object.
 */
sealed class PaymentSection {

    data object IncomingSection : PaymentSection()

    data object OutgoingSection : PaymentSection()
}
