/*
 * Converts login failures into LoginException values by looking at the HTTP status and then at the
 * server error code. toLoginException asks toKnownError for a recognised error and wraps anything
 * else, including the original throwable, in LoginException.Unknown. For 401 and 422 the error
 * message is matched against the code constants below; for 403 the structured error detail is used
 * instead. Server errors 500 and 503 become ServiceUnavailable. A non-HTTP throwable is only kept
 * when it is already InvalidToken.
 */
package it.subito.login.impl.repository

import app.network.errorDetail
import app.network.errorMessage
import networking.model.NetworkErrorResponse.ErrorInfo as ErrorDetails
import it.subito.session.api.exceptions.LoginException

/**
 * Compared as exact strings against the code sent by the server, so any difference in case or
 * spelling falls through to the default branches.
 */
private const val WRONG_CREDENTIALS_ERROR_CODE = "AUTH:wrong-credentials"
private const val REVIEW_STATUS_ERROR_CODE = "AUTH:review-status"
private const val REJECTED_STATUS_ERROR_CODE = "AUTH:reject-status"
private const val ACCOUNT_UNVERIFIED_ERROR_CODE = "AUTH:account-unverified"
private const val ACCOUNT_DELETED_ERROR_CODE = "ACCOUNT_SAVE:account-deleted"
private const val EMAIL_INVALID_ERROR_CODE = "AUTH:username-email-invalid"
private const val AUTH_2FA_REQUIRED_ERROR_CODE = "AUTH:2fa-required"
private const val AUTH_MUST_RESET_PASSWORD_ERROR_CODE = "AUTH:must-reset-password"

internal class LoginExceptionMapperImpl(): LoginExceptionMapper {

    override fun toLoginException(throwable: Throwable): LoginException {
        return when (val knownError = throwable.toKnownError()) {
            is LoginException -> knownError
            else -> LoginException.Unknown(throwable)
        }
    }

    /**
     * A null result means "not recognised" and becomes Unknown(throwable) in toLoginException.
     */
    private fun Throwable.toKnownError(): Throwable? {
        return when (this) {
            is retrofit2.HttpException -> {
                when (code()) {
                    // Any 401 gives an Unauthorized value, because an unmatched or null code
                    // becomes Unauthorized.Unknown with that code.
                    401 -> errorMessage().getUnauthorized()
                    // A missing error detail or an unmatched code gives null here.
                    403 -> errorDetail()?.getForbidden()
                    // For example, a 422 with "ACCOUNT_SAVE:account-deleted" gives AccountDeleted,
                    // while a 422 with any other message gives null and ends up as Unknown.
                    422 -> errorMessage()?.getInvalid()
                    500, 503 -> LoginException.ServiceUnavailable(this)
                    else -> null
                }
            }

            else -> this.takeIf { it is LoginException.InvalidToken }
        }
    }

    private fun String?.getUnauthorized() = when (this) {
        WRONG_CREDENTIALS_ERROR_CODE -> LoginException.Unauthorized.WrongCredentials
        ACCOUNT_UNVERIFIED_ERROR_CODE -> LoginException.Unauthorized.AccountUnverified
        EMAIL_INVALID_ERROR_CODE -> LoginException.Unauthorized.EmailInvalid
        else -> LoginException.Unauthorized.Unknown(this)
    }

    /**
     * Review status and must-reset-password both become PasswordExpired. The 2FA case passes on
     * the session token from details, which may be null.
     */
    private fun ErrorDetails.getForbidden(): Throwable? = when (errorCode) {
        REVIEW_STATUS_ERROR_CODE, AUTH_MUST_RESET_PASSWORD_ERROR_CODE -> {
            LoginException.PasswordExpired
        }

        REJECTED_STATUS_ERROR_CODE -> {
            LoginException.Unauthorized.Unknown(errorCode = errorCode)
        }

        AUTH_2FA_REQUIRED_ERROR_CODE -> {
            LoginException.Unauthorized.TwoFactorAuthRequired(details?.sessionToken)
        }

        else -> {
            null
        }
    }

    private fun String.getInvalid() = when (this) {
        ACCOUNT_DELETED_ERROR_CODE -> LoginException.AccountDeleted
        else -> null
    }

}
