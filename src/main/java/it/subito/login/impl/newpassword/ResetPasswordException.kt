/*
 * Each reset-password failure is a singleton RuntimeException subtype, so it can be thrown and
 * compared by identity; being sealed, a when over all ten cases needs no else branch.
 */
package it.subito.login.impl.newpassword

sealed class ResetPasswordException : RuntimeException() {

    data object PasswordNoLetters : ResetPasswordException()

    data object PasswordNoNumbers : ResetPasswordException()

    data object PasswordNoLettersAndNumbers : ResetPasswordException()

    data object PasswordTooShort : ResetPasswordException()

    data object PasswordTooLong : ResetPasswordException()

    data object PasswordMissing : ResetPasswordException()

    data object RepeatPasswordNotEqual : ResetPasswordException()

    data object GenericError : ResetPasswordException()

    data object SamePassword : ResetPasswordException()

    data object ResetInvalidOTK : ResetPasswordException()
}
