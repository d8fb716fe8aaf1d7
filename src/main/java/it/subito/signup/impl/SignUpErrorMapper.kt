/*
 * Turns a failed signup HTTP response into a TypedError. It checks the status code first and then,
 * for 409 and 400, the server's error message. Any status or message that matches nothing falls
 * back to the same default TypedError.
 */
package it.subito.signup.impl

import app.network.errorMessage
import errors2.ErrorMapper
import retrofit2.HttpException

class SignUpErrorMapper : ErrorMapper() {

    @Suppress("DefaultLocale")
    override fun fromHttpException(httpException: HttpException): TypedError = when (httpException.code()) {
        // Only two 409 messages are recognised, and each gets its own second argument, 5 or 6.
        409 -> when (httpException.errorMessage()) {
            "ACCOUNT_SAVE:account-unverified" -> TypedError(2132019355, 5)
            "ACCOUNT_SAVE:account-deleted" -> TypedError(2132019354, 6)
            else -> TypedError(2132018255)
        }
        // Several messages share one result: the three email problems all give
        // TypedError(2132019817, 2), and the three terms-of-service cases give
        // TypedError(2132018284, 8). Only the already-registered case passes a third argument.
        400 -> when (httpException.errorMessage()) {
            "ACCOUNT_SAVE:email-already-registered" -> TypedError(2132019815, 4, 2132019816)
            "ACCOUNT_SAVE:age-not-allowed" -> TypedError(2132019356, 3)
            "ACCOUNT_SAVE:birthdate-invalid" -> TypedError(2132019358, 3)
            "ACCOUNT_SAVE:bad-user-name" -> TypedError(2132019367, 7)
            "ACCOUNT_SAVE:password-too-short" -> TypedError(2132019822, 1)
            "ACCOUNT_SAVE:password-too-long" -> TypedError(2132019821, 1)
            "ACCOUNT_SAVE:password-no-letters" -> TypedError(2132019818, 1)
            "ACCOUNT_SAVE:password-no-numbers" -> TypedError(2132019819, 1)
            "ACCOUNT_SAVE:password-missing" -> TypedError(2132019378, 1)
            "ACCOUNT_SAVE:username-email-too-long" -> TypedError(2132019817, 2)
            "ACCOUNT_SAVE:invalid-mx" -> TypedError(2132019817, 2)
            "ACCOUNT_SAVE:username-email-invalid" -> TypedError(2132019817, 2)
            "ACCOUNT_SAVE:tos-unknown" -> TypedError(2132018284, 8)
            "ACCOUNT_SAVE:tos-missing" -> TypedError(2132018284, 8)
            "ACCOUNT_SAVE:name-invalid" -> TypedError(2132019374, 7)
            "ACCOUNT_SAVE:sex-invalid" -> TypedError(2132018255, 10)
            "ACCOUNT_SAVE:geo-incomplete" -> TypedError(2132019388, 9)
            "ACCOUNT_SAVE:geo-invalid" -> TypedError(2132019388, 9)
            "ACCOUNT_SAVE:subito-agreement-not-submited" -> TypedError(2132018284, 8)
            else -> TypedError(2132018255)
        }
        // Both server-side statuses map to one error with no second argument, which differs from
        // the default.
        500, 503 -> TypedError(2132018279)
        else -> TypedError(2132018255)
    }
}
