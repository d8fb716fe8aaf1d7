/*
 * Signs in with a Facebook access token already obtained, sending the account id, token and three
 * terms-of-service consent flags with it.
 */
package app.sociallogin

import auth.signin.SignInResult
import auth.signin.SocialSignInState
import app.core.Either
import com.facebook.AccessToken
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl

class FacebookLoginUseCase(
    private val socialLoginRepository: SocialLoginRepositoryImpl,
) {
    /**
     * Forwards each argument by name to the repository's token sign-in, with facebookData going in
     * as accessToken, and returns its Either unchanged.
     */
    suspend fun loginWithFacebook(
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
        facebookData: AccessToken,
    ): Either<SignInResult, SocialSignInState<AccessToken>> =
        socialLoginRepository.signInWithFacebookToken(
            accountId = accountId,
            token = token,
            subitoToS = subitoToS,
            commercialToS = commercialToS,
            behaviouralAdsToS = behaviouralAdsToS,
            accessToken = facebookData,
        )
}
