/*
 * Closed set of password-change failures, one singleton per outcome, so callers can match them
 * exhaustively.
 */
package it.subito.settings.changepassword.impl.exceptions

sealed class ChangePasswordException : RuntimeException() {

    data object CurrentPasswordWrong : ChangePasswordException()

    data object NewPasswordTooShort : ChangePasswordException()

    data object NewPasswordNoLetters : ChangePasswordException()

    data object NewPasswordNoNumbers : ChangePasswordException()

    data object NewPasswordSameAsOld : ChangePasswordException()

    data object Forbidden : ChangePasswordException()

    /**
     * Fallback for any failure that has no more specific case.
     */
    data object Generic : ChangePasswordException()
}
