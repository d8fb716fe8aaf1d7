/*
 * Turns a failed password-reset network call into a reset-password error. Non-HTTP failures always
 * map to GenericError. HTTP failures are matched on their error message against the known
 * ACCOUNT_SAVE codes, and any other message falls back to GenericError.
 */
package it.subito.login.impl.newpassword

import app.network.errorMessage
import network.HttpError
import network.NetworkError
import it.subito.login.impl.newpassword.ResetPasswordException.GenericError
import it.subito.login.impl.newpassword.ResetPasswordException.PasswordMissing
import it.subito.login.impl.newpassword.ResetPasswordException.PasswordNoLetters
import it.subito.login.impl.newpassword.ResetPasswordException.PasswordNoNumbers
import it.subito.login.impl.newpassword.ResetPasswordException.PasswordTooLong
import it.subito.login.impl.newpassword.ResetPasswordException.PasswordTooShort
import it.subito.login.impl.newpassword.ResetPasswordException.ResetInvalidOTK
import it.subito.login.impl.newpassword.ResetPasswordException.SamePassword

class ResetPasswordExceptionMapper : ResetPasswordErrorMapper {
    override fun map(callError: NetworkError): ResetPasswordException {
        return when (callError) {
            // In the else branch callError is an HttpError, so errorMessage() reads the server's
            // code. For example, "ACCOUNT_SAVE:password-too-short" gives PasswordTooShort, while
            // an unlisted code such as "ACCOUNT_SAVE:other" gives GenericError.
            !is HttpError -> GenericError
            else -> when (callError.errorMessage()) {
                "ACCOUNT_SAVE:same-password" -> SamePassword
                "ACCOUNT_SAVE:invalid-otk" -> ResetInvalidOTK
                "ACCOUNT_SAVE:password-missing" -> PasswordMissing
                "ACCOUNT_SAVE:password-too-short" -> PasswordTooShort
                "ACCOUNT_SAVE:password-too-long" -> PasswordTooLong
                "ACCOUNT_SAVE:password-no-numbers" -> PasswordNoNumbers
                "ACCOUNT_SAVE:password-no-letters" -> PasswordNoLetters
                else -> GenericError
            }
        }
    }
}
