/*
 * Turns a failed network call into a RecoverPasswordError the model can show.
 */
package it.subito.login.impl.recoverpassword

import app.network.errorMessage
import network.HttpError
import network.NetworkError

internal class RecoverPasswordErrorMapperImpl : RecoverPasswordErrorMapper {

    override fun map(callError: NetworkError): RecoverPasswordError {
        // Failures that are not HttpError carry no status code, so they map to UnknownError.
        if (callError !is HttpError) {
            return RecoverPasswordError.UnknownError.INSTANCE
        }

        return when (callError.code) {
            503, 500 -> RecoverPasswordError.ServiceUnavailableError.INSTANCE
            // For 400 the backend error message picks the case, e.g. "ACCOUNT_SAVE:abuse" gives
            // AbuseError; any other message or status gives UnknownError.
            400 -> when (callError.errorMessage()) {
                "ACCOUNT_SAVE:email-invalid" -> RecoverPasswordError.InvalidEmailError.INSTANCE
                "ACCOUNT_SAVE:abuse" -> RecoverPasswordError.AbuseError.INSTANCE
                "ACCOUNT_SAVE:email-domain-invalid" -> RecoverPasswordError.InvalidEmailDomainError.INSTANCE
                else -> RecoverPasswordError.UnknownError.INSTANCE
            }

            else -> RecoverPasswordError.UnknownError.INSTANCE
        }
    }
}
