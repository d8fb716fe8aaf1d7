/*
 * Reads the Google sign-in result. User data is tracked as a sign-up completion and then sent to
 * login as a Google token credential. Errors and cancellation produce neither a tracking event nor
 * an action.
 */
package it.subito.signup.impl.accountactivation

import it.subito.login.api.AuthenticationSource
import it.subito.session.api.secret.Credentials
import signup.SignupSource.SignupMethod

internal suspend fun AccountActivationModelImpl.handleCompleteGoogleSignUpSuccess() {
    val result = googleAuthProvider.getResult()
    when (result) {
        is GoogleAuthProvider.Result.UserData -> {
            // Tracking runs before the login action is emitted, and it includes the build's Google
            // client id.
            tracker.track(
                CompleteGoogleAppSignUpClickEvent(
                    source = SignupMethod.NOT_ACTIVE,
                    authenticationSource = AuthenticationSource.LINK,
                    funnelId = funnelIdStore.title,
                    idToken = result.idToken,
                    userId = result.id,
                    clientId = buildConfig.googleClientId
                )
            )
            // The credential pairs the id token with the account email, while the tracking event
            // above uses the account id.
            emitSideEffect(
                ActivationAction.OpenLoginActionWithSecretAction(
                    credentials = Credentials.GoogleToken(
                        token = result.idToken,
                        userId = result.email,
                    )
                )
            )
        }

        is GoogleAuthProvider.Result.Error -> Unit

        GoogleAuthProvider.Result.Canceled -> Unit
    }
}
