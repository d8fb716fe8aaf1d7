/*
 * Turns a failed password-change call into a ChangePasswordException. Only HTTP errors are
 * inspected, by matching the server's error message against known password-rule codes.
 */
package it.subito.settings.changepassword.impl.networking

import app.network.errorMessage
import it.subito.settings.changepassword.impl.exceptions.ChangePasswordException
import network.HttpError
import network.NetworkError as NetworkError2
internal class ChangePasswordErrorMapper : ErrorMapper {
    override fun map(callError: NetworkError2): ChangePasswordException {
        return if (callError is HttpError) {
            // Matching is exact string equality, so any other message value falls through to
            // Generic.
            when (callError.errorMessage()) {
                "ACCOUNT_SAVE:new-no-numbers" -> ChangePasswordException.NewPasswordNoNumbers
                "ACCOUNT_SAVE:forbidden" -> ChangePasswordException.Forbidden
                "ACCOUNT_SAVE:password-invalid" -> ChangePasswordException.CurrentPasswordWrong
                "ACCOUNT_SAVE:new-too-short" -> ChangePasswordException.NewPasswordTooShort
                "ACCOUNT_SAVE:same-password" -> ChangePasswordException.NewPasswordSameAsOld
                "ACCOUNT_SAVE:new-no-letters" -> ChangePasswordException.NewPasswordNoLetters
                else -> ChangePasswordException.Generic
            }
        } else {
            // Non-HTTP network errors carry no server code here, so they all become Generic.
            ChangePasswordException.Generic
        }
    }
}
