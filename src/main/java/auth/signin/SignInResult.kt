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
}
