/*
 * Builds the PayPal connect login address that the form's web view opens, asking for the email
 * scope and redirecting back under the environment's base URL.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import errors2.Environment2
import app.event.Transformer

internal class GetUrlPayPalLoginUseCase(
    private val environment: Environment2
) : Transformer<Unit, String> {

    /**
     * The input is ignored, so every call returns the same address for a given environment base
     * URL.
     */
    override fun transform(input: Unit): String =
        "https://www.paypal.com/connect?" +
                "flowEntry=static&" +
                "scope=email&" +
                "client_id=YOUR_PAYPAL_CLIENT_ID&" +
                "redirect_uri=${environment.baseUrl() + "v1/users/social/paypal/info/android/callback"}"
}
