/*
 * Turns a URL-encoded redirect string into the email it carries, or into a PayPalError. The input
 * is URL-decoded and parsed as a URI, and its email query parameter is Base64-decoded as UTF-8.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import android.net.Uri
import app.core.Either
import arrow.core.raise.either
import app.event.Transformer
import java.net.URLDecoder
import java.util.Base64

internal class PayPalRedirectParser : Transformer<String, Either<PayPalError, String>> {

    override fun transform(input: String): Either<PayPalError, String> = either<PayPalError, String> {
        val decodedURI = Uri.parse(URLDecoder.decode(input, "UTF-8"))
        val email = decodedURI
            .getQueryParameter("email")
            ?.let { String(Base64.getDecoder().decode(it), Charsets.UTF_8) }
        if (email.isNullOrEmpty()) {
            // An error parameter that is present, even if empty, gives NetworkError; without one
            // the result is GenericError.
            raise(decodedURI.getQueryParameter("error")?.let { PayPalError.NetworkError } ?: PayPalError.GenericError)
        }
        email
    }.let { parsed -> parsed.fold({ Either.Left(it) }, { Either.Right(it) }) }
}
