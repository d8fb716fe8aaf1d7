/*
 * Signs in with a Google ID token credential already obtained, sending the account id, token and
 * three terms-of-service consent flags with it.
 */
package app.sociallogin

import auth.signin.SignInResult
import auth.signin.SocialSignInState
import app.core.Either
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl

class GoogleLoginUseCase(
    private val socialLoginRepository: SocialLoginRepositoryImpl,
) {
    /**
     * Forwards each argument by name to the repository's Google token sign-in, with googleData
     * going in as credential, and returns its Either as is.
     */
    suspend fun loginWithGoogle(
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
        googleData: GoogleIdTokenCredential,
    ): Either<SignInResult, SocialSignInState<GoogleIdTokenCredential>> =
        socialLoginRepository.signInWithGoogleToken(
            accountId = accountId,
            token = token,
            subitoToS = subitoToS,
            commercialToS = commercialToS,
            behaviouralAdsToS = behaviouralAdsToS,
            credential = googleData,
        )
}
