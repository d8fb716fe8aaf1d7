/*
 * Turns a login failure into the LoginUiState the screen shows next. Each LoginException subtype
 * gets its own state and string resource, and four Unauthorized cases also log an error event. Any
 * throwable that is not a LoginException becomes a generic failure.
 */
package it.subito.login.impl

import it.subito.session.api.exceptions.LoginException
import app.logging.Logs.Forest

public object LoginErrorMapper {

    public fun mapToErrorState(throwable: Throwable): LoginUiState = when (throwable) {
        is LoginException -> when (throwable) {
            is LoginException.Unauthorized.AccountUnverified -> LoginUiState.LoadingState(
                R.string.login_warning_account_not_confirmed
            ).also { trackUnauthorizedError("account-unverified") }
            is LoginException.Unauthorized.EmailInvalid -> LoginUiState.SuccessState(
                R.string.login_warning_login_not_valid
            ).also { trackUnauthorizedError("email-invalid") }
            is LoginException.Unauthorized.WrongCredentials -> LoginUiState.EmptyState(
                R.string.login_warning_login_not_valid
            ).also { trackUnauthorizedError("wrong-credentials") }
            is LoginException.Unauthorized.Unknown -> LoginUiState.FailureState(
                R.string.generic_error_login
            ).also { trackUnauthorizedError(throwable.errorCode) }
            is LoginException.ServiceUnavailable -> LoginUiState.ClosedState(R.string.closed)
            LoginException.InvalidToken,
            is LoginException.Unknown,
                -> LoginUiState.FailureState(R.string.generic_error_login)
            // PasswordExpired carries no message resource and maps to the NONE state.
            LoginException.PasswordExpired -> LoginUiState.UnknownState.NONE
            LoginException.AccountDeleted -> LoginUiState.IdleState(
                R.string.login_warning_in_progress_deletion
            )
            is LoginException.Unauthorized.TwoFactorAuthRequired -> LoginUiState.MessageState(
                throwable.sessionToken
            )
        }

        else -> LoginUiState.FailureState(R.string.generic_error)
    }

    /**
     * Logs a 401 error event tagged with the code, so "wrong-credentials" gives "[401 -
     * wrong-credentials]", and a null code prints as "null". Any exception thrown while logging is
     * caught and logged, so the mapping still returns its state.
     */
    private fun trackUnauthorizedError(errorCode: String?) {
        try {
            Forest.e("""Event [Errors] [phoenix-login] [401 - $errorCode]""")
        } catch (e: Exception) {
            Forest.logThrowable(e)
        }
    }
}
