/*
 * Starts Google sign-in from the given Activity through the repository and returns its Either of
 * sign-in failure or state holding the Google ID token credential.
 */
package app.sociallogin

import android.app.Activity
import auth.signin.SignInResult
import auth.signin.SocialSignInState
import app.core.Either
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl

class GoogleSignInUseCase(
    private val socialLoginRepository: SocialLoginRepositoryImpl,
) {
    suspend fun signInWithGoogle(context: Activity): Either<SignInResult, SocialSignInState<GoogleIdTokenCredential>> =
        socialLoginRepository.signInWithGoogle(context)
}
