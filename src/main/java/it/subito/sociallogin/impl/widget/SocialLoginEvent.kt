/*
 * A closed set of events that the social sign-in widget's model emits. The data classes carry what
 * the receiver needs in order to act, and the two data objects mark a finished sign-in or sign-up
 * without any payload.
 */
package it.subito.sociallogin.impl.widget

import app.auth.AuthIntentFactory
import app.social.login.SocialProvider
import it.subito.login.api.AuthenticationSource

/**
 * One-shot effects of the social sign-in widget's model, handled by [SocialLoginViewImpl].
 */
sealed class SocialLoginEvent {

    data class OpenTosPage(
        val authenticationSource: AuthenticationSource,
        val socialLoginName: SocialProvider,
    ) : SocialLoginEvent()

    data class ShowError(val errorString: String) : SocialLoginEvent()

    data object SignInCompleted : SocialLoginEvent()

    data object SignUpCompleted : SocialLoginEvent()

    /**
     * All five values travel with the event, so the receiver can open the phone verification page
     * without asking the model for anything.
     */
    data class OpenPhoneVerificationPage(
        val token: String,
        val accountId: String,
        val email: String,
        val signupMethod: AuthIntentFactory.SignupMethod,
        val authenticationSource: AuthenticationSource,
    ) : SocialLoginEvent()

    data class DisplaySocialError(val title: String, val errorMessage: String) : SocialLoginEvent()
}
