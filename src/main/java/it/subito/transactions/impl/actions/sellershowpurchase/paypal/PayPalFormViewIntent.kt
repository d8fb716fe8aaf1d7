/*
 * User actions of the PayPal form; PayPalLoginFinished carries the redirect URL for parsing.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.mvi.ViewIntent

internal sealed class PayPalFormViewIntent : ViewIntent {
    object LoginButtonClick : PayPalFormViewIntent()
    data class PayPalLoginFinished(val url: String) : PayPalFormViewIntent()
    object OnToolbarBackClick : PayPalFormViewIntent()
}
