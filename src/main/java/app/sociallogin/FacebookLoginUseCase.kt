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
     * Forwards every argument unchanged to signInWithFacebookToken. Left holds the SignInResult,
     * right the social sign-in state wrapping the AccessToken.
     */
    suspend fun loginWithFacebook(
        workflow: String,
        name: String,
        version: Boolean,
        email: Boolean,
        phonenumber: Boolean,
        data: AccessToken,
    ): Either<SignInResult, SocialSignInState<AccessToken>> =
        socialLoginRepository.signInWithFacebookToken(
            workflow = workflow,
            name = name,
            version = version,
            email = email,
            phonenumber = phonenumber,
            data = data,
        )
}
