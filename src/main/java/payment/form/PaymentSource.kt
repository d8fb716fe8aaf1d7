/*
 * Sealed, so exhaustive when-expressions must cover both Card and PayPalAccount.
 */
package payment.form

sealed interface PaymentSource {

    data class Card(
        val expMonth: String,
        val expYear: String,
        val cardType: String,
        val lastDigits: String
    ) : PaymentSource

    data class PayPalAccount(val email: String) : PaymentSource
}
