/*
 * Runs the Facebook login with the given registry owner and maps its Either result onto the model.
 * On success, a pending sign-up, a finished sign-in and a required phone verification each go to
 * their own handler or event. On failure, no-email and deleted-account results get their own
 * handling, and every other error takes the generic failure path.
 */
package it.subito.sociallogin.impl.widget

import androidx.activity.result.ActivityResultRegistryOwner
import app.core.Either
import app.social.login.SocialProvider
import auth.signin.SignInResult
import auth.signin.SocialSignInState

suspend fun SocialLoginModelImpl.signInWithFacebook(
    activityResultRegistryOwner: ActivityResultRegistryOwner,
) {
    val result = facebookLoginUseCase.launchFacebookLogin(activityResultRegistryOwner)
    when (result) {
        is Either.Right -> when (val value = result.value) {
            is SocialSignInState.Pending -> {
                handlePending(value)
            }

            is SocialSignInState.Successful -> {
                emitEvent(SocialLoginEvent.SignInCompleted)
            }

            is SocialSignInState.PhoneVerification -> {
                handlePhoneVerification(value)
            }
        }
        is Either.Left -> {
            val errorResult = result.value
            // Tracking runs before the branch, so every Left outcome is recorded whichever handler
            // follows.
            trackLoginError("facebook-login-error", SocialProvider.Facebook)
            when (errorResult) {
                SignInResult.NoEmailReturned -> handleNoEmailReturned()
                SignInResult.AccountDeleted -> handleAccountDeleted()
                else -> handleSignInFailure()
            }
        }
    }
}
