/*
 * A saved payment option that wraps a card or PayPal source.
 */
package payment.form

data class PaymentMethod(
    val default: Boolean,
    val token: String,
    val imageRes: Int?,
    val method: PaymentSource,
)
