/*
 * Error types for the PayPal flow: one generic, one for network failures.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

internal sealed class PayPalError : Exception() {
    object GenericError : PayPalError()
    object NetworkError : PayPalError()
}
