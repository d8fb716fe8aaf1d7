package it.subito.signup.impl.accountactivation

import account.model.AccountStatus
import app.core.Either
import it.subito.signup.impl.R
import app.login.tracking.AlreadyActivatedViewEvent
import app.login.tracking.ToBeVerifiedViewEvent

internal suspend fun AccountActivationModelImpl.checkActivationStatus(
    token: String,
    userId: String
) {
    val result = authRepository.reauthenticate(token, userId)
    // Only ACTIVE and UNVERIFIED are handled; each sets a message state and tracks a matching view
    // event with the current funnel id.
    when (result) {
        is Either.Right -> when (result.value) {
            AccountStatus.ACTIVE -> {
                setState(AccountActivationState.ActivationMessageState.AlreadyActivated)
                tracker.track(
                    AlreadyActivatedViewEvent(
                        signupMethod,
                        authenticationSource,
                        funnelId = funnelIdStore.title
                    )
                )
            }

            AccountStatus.UNVERIFIED -> {
                // The email-verified alert is emitted before the state change, and only while that
                // flag is set.
                if (isEmailVerifiedAlertPending) {
                    emitSideEffect(ActivationAction.ShowEmailVerifiedAlertAction)
                }
                setState(AccountActivationState.ActivationMessageState.ToBeVerified)
                tracker.track(
                    ToBeVerifiedViewEvent(
                        signupMethod,
                        authenticationSource,
                        funnelId = funnelIdStore.title
                    )
                )

                // A user already logged in is warned before going on with the activation
                if (userSession.isLoggedIn()) {
                    emitSideEffect(ActivationAction.ShowAlertAction(
                        title = context.getString(R.string.user_already_logged_title),
                        message = context.getString(R.string.user_already_logged_message),
                        type = ActivationErrorType.ALREADY_LOGGED
                    ))
                }
            }
        }

        is Either.Left -> {
            // The error state is set before handleAuthError runs, so the screen shows the generic
            // error whatever that handler does next.
            setState(AccountActivationState.ActivationMessageState.GenericError)
            handleAuthError(result.value)
        }
    }
}
