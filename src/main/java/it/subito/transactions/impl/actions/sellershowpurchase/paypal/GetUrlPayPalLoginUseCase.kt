package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import config.Environment
import app.event.Transformer
import urls.concat

internal class GetUrlPayPalLoginUseCase(
    private val environment: Environment
) : Transformer<Unit, String> {

    override fun transform(input: Unit): String =
        "https://www.paypal.com/connect?" +
                "flowEntry=static&" +
                "scope=email&" +
                "client_id=YOUR_PAYPAL_CLIENT_ID&" +
                "redirect_uri=${environment.baseUrl.concat("v1/users/social/paypal/info/android/callback")}"
}
