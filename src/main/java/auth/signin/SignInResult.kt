package auth.signin

import com.google.android.gms.common.api.Status

/**
 * Sign-in failure outcomes; only GoogleApiError carries data, the Status returned by Google Play
 * services.
 */
sealed class SignInResult {
    data class GoogleApiError(val status: Status) : SignInResult()
    data object AuthenticationError : SignInResult()
    data object AccountDeleted : SignInResult()
    data object PendingSignupExpiredError : SignInResult()
    data object NoEmailReturned : SignInResult()
    data object Generic : SignInResult()
    data class GenericError(val error: Throwable) : SignInResult()

    /**
     * The step that failed, for the message shown and the failure tracked: the account's login, a
     * pending sign-up, or the provider's own sign-in.
     */
    val actionType: String
        get() = when (this) {
            AuthenticationError, AccountDeleted -> ACTION_TYPE_LOGIN
            PendingSignupExpiredError -> ACTION_TYPE_SIGNUP
            else -> ACTION_TYPE_SOCIAL
        }

    companion object {
        const val ACTION_TYPE_LOGIN = "login"
        const val ACTION_TYPE_SIGNUP = "signup"
        const val ACTION_TYPE_SOCIAL = "social"
    }
}
