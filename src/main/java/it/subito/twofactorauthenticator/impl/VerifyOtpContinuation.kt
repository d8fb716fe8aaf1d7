/*
 * Tracks the confirm click, then verifies the OTP held in the view state against the token.
 * Success tracks an event and resumes the caller with the token. Each failure kind is tracked with
 * its own event, except the fallback case.
 */
package it.subito.twofactorauthenticator.impl

import app.core.Either
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import signup.tracking.SuccessEvent
import signup.tracking.ConfirmClickEvent
import signup.tracking.ExpiredOTPErrorEvent
import signup.tracking.InvalidOTPErrorEvent
import signup.tracking.InvalidTokenErrorEvent
import signup.tracking.TooManyOTPErrorEvent
import signup.tracking.WrongOTPErrorEvent

internal suspend fun TwoFactorAuthenticatorViewModel.verifyOTP() {
    tracker.track(ConfirmClickEvent(source = source))
    // The OTP is read from the state at call time, so input typed after this point is not
    // included.
    val result = repository.verifyOTP(
        token,
        viewState.otp
    )

    when (result) {
        is Either.Right<Unit> -> {
            tracker.track(SuccessEvent(source = source))
            // The token used for verification is the value handed back as the access token.
            postSideEffect(UiEvent.ResumeWithSuccess(token))
        }
        is Either.Left<TwoFactorAuthenticationError> -> {

            // Expired, invalidated and wrong codes keep the user on the screen with a message;
            // expired and invalidated share one text but track separate events. InvalidToken
            // and any other error resume the caller with it, and TooManyAttempts closes the flow.
            when (val resolution = result.value) {
                is TwoFactorAuthenticationError.ExpiredOtp -> {
                    tracker.track(ExpiredOTPErrorEvent(source = source))
                    // Only a message is shown here; the entered code and the token are left as
                    // they are.
                    showError(R.string.mfa_expired_otp_error)
                }
                is TwoFactorAuthenticationError.InvalidatedOtp -> {
                    tracker.track(InvalidOTPErrorEvent(source = source))
                    showError(R.string.mfa_expired_otp_error)
                }
                is TwoFactorAuthenticationError.WrongOtp -> {
                    tracker.track(WrongOTPErrorEvent(source = source))
                    showError(R.string.mfa_invalid_otp_error)
                }
                is TwoFactorAuthenticationError.InvalidToken -> {
                    tracker.track(InvalidTokenErrorEvent(source = source))
                    postSideEffect(UiEvent.ResumeWithError(resolution))
                }
                is TwoFactorAuthenticationError.TooManyAttempts -> {
                    tracker.track(TooManyOTPErrorEvent(source = source))
                    // The flow closes without passing the error on to the caller.
                    postSideEffect(UiEvent.Closed)
                }
                else -> postSideEffect(UiEvent.ResumeWithError(resolution))
            }
        }
    }
}
