package it.subito.twofactorauthenticator.impl

import app.core.Either
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import signup.tracking.AuthSuccessEvent
import signup.tracking.ConfirmOtpRequestEvent
import signup.tracking.ExpiredOtpErrorEvent
import signup.tracking.InvalidOtpErrorEvent
import signup.tracking.InvalidTokenErrorEvent
import signup.tracking.TooManyOtpErrorEvent
import signup.tracking.WrongOtpErrorEvent

internal suspend fun TwoFactorAuthenticatorViewModel.verifyOTP() {
    // Tracked before the request, so it counts every attempt whatever the outcome.
    tracker.track(ConfirmOtpRequestEvent(source))
    val result = repository.verifyOTP(
        token,
        viewState.otp
    )

    when (result) {
        is Either.Right<Unit> -> {
            tracker.track(AuthSuccessEvent(source))
            // The caller gets back the same token this flow was started with.
            postSideEffect(UiEvent.ResumeWithSuccess(token))
        }
        is Either.Left<TwoFactorAuthenticationError> -> {

            // Expired, invalidated and wrong codes keep the user on the screen with a message;
            // expired and invalidated share one text but track separate events. InvalidToken
            // resumes the caller with the error, and TooManyAttempts closes the flow.
            when (val resolution = result.value) {
                is TwoFactorAuthenticationError.ExpiredOtp -> {
                    tracker.track(ExpiredOtpErrorEvent(source))
                    showError(R.string.mfa_expired_otp_error)
                }
                is TwoFactorAuthenticationError.InvalidatedOtp -> {
                    tracker.track(InvalidOtpErrorEvent(source))
                    showError(R.string.mfa_expired_otp_error)
                }
                is TwoFactorAuthenticationError.WrongOtp -> {
                    tracker.track(WrongOtpErrorEvent(source))
                    showError(R.string.mfa_invalid_otp_error)
                }
                is TwoFactorAuthenticationError.InvalidToken -> {
                    tracker.track(InvalidTokenErrorEvent(source))
                    postSideEffect(UiEvent.ResumeWithError(resolution))
                }
                is TwoFactorAuthenticationError.TooManyAttempts -> {
                    tracker.track(TooManyOtpErrorEvent(source))
                    postSideEffect(UiEvent.Closed)
                }
            }
        }
    }
}
