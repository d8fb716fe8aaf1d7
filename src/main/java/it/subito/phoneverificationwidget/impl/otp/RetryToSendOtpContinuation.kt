/*
 * Requests a fresh OTP challenge after lowering the remaining attempt count shown on screen. When
 * the count reaches zero, it records a no-more-attempts event; otherwise it restarts the resend
 * countdown. A successful request stores the new challenge for the user and number, while a failed
 * one ends the widget with a network error and records a resumed-error event.
 */
package it.subito.phoneverificationwidget.impl.otp

import app.core.Either
import events.InsertOtpNoMoreAttemptsEvent
import app.phoneverification.events.ResumedErrorEvent
import it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase

internal class RetryToSendOtpContinuation(
    private val model: InsertOtpModelImpl
) {
    suspend fun retryToSendOtp() {
        // Example: with 3 attempts left this yields 2 and starts the countdown; with 1 left it
        // yields 0, so no countdown is started.
        val remainingAttempts = model.viewState.remainingAttempts - 1
        if (remainingAttempts == 0) {
            model.tracker.track(
                InsertOtpNoMoreAttemptsEvent(
                    model.funnelIDProvider.getTitle(),
                    model.authenticationSource,
                    model.source,
                    model.prefix
                )
            )
        } else {
            model.startCountdownTimer()
        }
        // Posted before the network call, so the lowered count is shown even if the request then
        // fails.
        model.postViewState(model.viewState.copy(remainingAttempts = remainingAttempts))
        val request = model.phoneVerificationWidgetRepository.challenge(
            model.extra,
            model.userId,
            model.prefix,
            model.viewState.phoneNumber,
            model.source
        )
        if (request is Either.Right) {
            val fuseChallenge = request.value
            model.saveLastChallengeUseCase.process(
                SaveLastChallengeUseCase.Input(
                    challenge = fuseChallenge,
                    userId = model.userId,
                    phoneNumber = model.phoneNumber
                )
            )
        }
        if (request is Either.Left) {
            val networkError = request.value
            model.postSideEffect(OtpFlowResult.ResumeWithError(networkError))

            model.tracker.track(
                ResumedErrorEvent(
                    model.funnelIDProvider.getTitle(),
                    model.authenticationSource,
                    model.source
                )
            )
        }
    }
}
