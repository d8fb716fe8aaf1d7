package app.sociallogin.api

import app.core.Either
import auth.signin.SignInResult
import auth.signin.SocialSignInState
import com.facebook.AccessToken

/**
 * Fetches the current Facebook access token, refreshing the Facebook session (used to log in again
 * with stored Facebook credentials).
 */
interface FacebookTokenFetcher {
    suspend fun fetchCurrentToken(): Either<SignInResult, SocialSignInState<AccessToken>>
}
