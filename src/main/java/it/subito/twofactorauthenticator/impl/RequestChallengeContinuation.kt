/*
 * Requests an email challenge for the token and maps the reply onto the view state. The reply's
 * target becomes the shown email, the OTP input is cleared and loading ends. A positive cooldown
 * shows the resend button and starts the countdown; a zero cooldown shows the info text instead.
 * Failures resume the caller, and only an invalid token is tracked.
 */
package it.subito.twofactorauthenticator.impl

import app.core.Either
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import twofactor.RetryableChallenge
import signup.tracking.InvalidTokenErrorEvent

internal suspend fun TwoFactorAuthenticatorViewModel.requestChallenge() {
    when (
        val startResult =
            repository.requestChallenge(
                token = token,
                factor = "email",
            )
    ) {
        is Either.Right<RetryableChallenge> -> {
            updateViewState(
                viewState.copy(
                    email = startResult.value.target,
                    otp = "",
                    loading = false,
                    ctaResendVisible = startResult.value.cooldown > 0,
                    ctaResendEnabled = startResult.value.retryAfterSeconds == 0,
                    ctaInfoVisible = startResult.value.cooldown == 0,
                    retryAfterSeconds = startResult.value.retryAfterSeconds
                )
            )
            // The timer starts after the state update, so its first tick overwrites the retry
            // seconds just set.
            if (startResult.value.cooldown > 0) startCountdownTimer()
        }

        is Either.Left<TwoFactorAuthenticationError> -> {
            val result = startResult.value

            if (result is TwoFactorAuthenticationError.InvalidToken) {
                tracker.track(InvalidTokenErrorEvent(source = source))
            }
            postSideEffect(UiEvent.ResumeWithError(result))
        }
    }
}
