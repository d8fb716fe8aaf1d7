/*
 * Re-authenticates the pending account and maps the result to the activation screen. An ACTIVE
 * account shows the already-activated message and an UNVERIFIED one shows the to-be-verified
 * message, each followed by its view tracking event. A failure shows the generic error instead.
 * For an unverified account, the flow can also emit an email-verified alert for email signups, and
 * an ALREADY_LOGGED alert when a session is already authenticated.
 */
package it.subito.signup.impl.accountactivation

import account.model.AccountStatus
import app.core.Either
import app.mvi.emitSideEffect
import app.mvi.setViewState
import it.subito.signup.impl.R
import app.login.tracking.AlreadyActivatedViewEvent
import app.login.tracking.ToBeVerifiedViewEvent

internal suspend fun AccountActivationModelImpl.checkActivationStatus(
    token: String,
    userId: String
) {
    val result = accountActivationRepository.reauthenticate(token, userId)
    when (result) {
        is Either.Right -> when (result.value) {
            AccountStatus.ACTIVE -> {
                setViewState(AccountActivationState.ActivationMessageState.AlreadyActivated.INSTANCE)
                tracker.track(
                    AlreadyActivatedViewEvent(
                        source,
                        authenticationSource,
                        funnelIDProvider.title
                    )
                )
            }

            AccountStatus.UNVERIFIED -> {
                if (isEmailSignup) {
                    // This is emitted before the view state changes, so email signups get the
                    // alert ahead of the to-be-verified message.
                    emitSideEffect(ActivationAction.ShowEmailVerifiedAlertAction)
                }
                setViewState(AccountActivationState.ActivationMessageState.ToBeVerified.INSTANCE)
                tracker.track(
                    ToBeVerifiedViewEvent(
                        source,
                        authenticationSource,
                        funnelIDProvider.title
                    )
                )

                // A user already logged in is warned before going on with the activation
                if (sessionState.isAuthenticated()) {
                    // Emitted last, after the to-be-verified state and its tracking event.
                    emitSideEffect(ActivationAction.ShowAlertAction(
                        title = resourcesProvider.getString(R.string.user_already_logged_title),
                        content = resourcesProvider.getString(R.string.user_already_logged_message),
                        type = ActivationErrorType.ALREADY_LOGGED
                    ))
                }
            }
        }

        is Either.Left -> {
            setViewState(AccountActivationState.ActivationMessageState.GenericError.INSTANCE)
            // The error value is only tracked; it does not change which message is shown.
            trackAuthStatus(result.value)
        }
    }
}
