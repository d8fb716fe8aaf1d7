/*
 * Implements the token fetcher by asking the Facebook login repository for an access token and
 * returning its Either of sign-in failure or state unchanged.
 */
package app.sociallogin

import auth.signin.SignInResult
import auth.signin.SocialSignInState
import app.core.Either
import app.sociallogin.api.FacebookTokenFetcher
import com.facebook.AccessToken
import it.subito.sociallogin.impl.repository.FacebookLoginRepository

class FacebookSessionLoader(
    private val socialLoginRepository: FacebookLoginRepository,
) : FacebookTokenFetcher {
    override suspend fun fetchCurrentToken(): Either<SignInResult, SocialSignInState<AccessToken>> = socialLoginRepository.requestAccessToken()
}
