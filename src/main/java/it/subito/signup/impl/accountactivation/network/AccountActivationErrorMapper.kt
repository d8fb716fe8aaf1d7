/*
 * Maps failed activation calls to auth statuses, singling out one not-authorized HTTP error;
 * non-HTTP errors become Generic.
 */
package it.subito.signup.impl.accountactivation.network

import account.model.AuthStatus
import app.network.errorMessage
import network.HttpError
import network.NetworkError as NetworkError2
internal class AccountActivationErrorMapper : AccountActivationApi {
    override fun activate(callError: NetworkError2) = when {
        callError !is HttpError -> AuthStatus.Generic.INSTANCE
        // Both message and code must match, so a 401 with any other message stays Generic.
        callError.errorMessage() to callError.code == ("PHONE_VERIFICATION:not-authorized" to 401) -> AuthStatus.NotAuthorized.INSTANCE
        else -> AuthStatus.Generic.INSTANCE
    }
}
