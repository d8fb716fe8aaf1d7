/*
 * Starts the Facebook login flow through the given owner's activity result registry and passes
 * back the repository's Either of sign-in failure or signed-in state unchanged.
 */
package app.sociallogin

import androidx.activity.result.ActivityResultRegistryOwner
import auth.signin.SignInResult
import auth.signin.SocialSignInState
import app.core.Either
import com.facebook.AccessToken
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl

class FacebookActivityLoginUseCase(
    private val socialLoginRepository: SocialLoginRepositoryImpl,
) {
    suspend fun launchFacebookLogin(registryOwner: ActivityResultRegistryOwner): Either<SignInResult, SocialSignInState<AccessToken>> =
        socialLoginRepository.signInWithFacebook(registryOwner)
}
