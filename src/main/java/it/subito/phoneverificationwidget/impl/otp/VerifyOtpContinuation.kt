/*
 * Sends the typed OTP for the current challenge and turns the answer into screen state or a final
 * outcome. The screen is marked as loading while the request runs. On success, the stored
 * challenge and the invalid-number list are cleared and the widget finishes with the phone prefix.
 * An invalid code keeps the user on the screen with an error flag, and any other failure ends the
 * widget with that network error. Each outcome records its own tracking event.
 */
package it.subito.phoneverificationwidget.impl.otp

import app.core.Either
import app.phoneverification.events.InvalidOtpCodeEvent
import app.phoneverification.events.ResumedErrorEvent
import app.phoneverification.events.SuccessfulPhoneVerificationEvent
import it.subito.phoneverificationwidget.api.NetworkError

internal class VerifyOtpContinuation(
    private val model: InsertOtpModelImpl
) {
    suspend fun verifyOtp() {
        model.postViewState(model.viewState.copy(isLoading = true))

        // The OTP is trimmed before sending, so " 123456 " goes out as "123456".
        val request = model.phoneVerificationWidgetRepository.verify(
            token = model.extra,
            userId = model.userId,
            challengeId = model.challenge.id,
            prefix = model.prefix,
            phoneNumber = model.phoneNumber,
            otp = model.viewState.otp.trim()
        )

        if (request is Either.Right) {
            model.lastChallengeProvider.clearAll()
            model.invalidNumbersProvider.deleteInvalidNumbers()

            model.postSideEffect(OtpFlowResult.ResumeWithSuccess(model.prefix))
            model.tracker.track(
                SuccessfulPhoneVerificationEvent(
                    funnelID = model.funnelIDProvider.getTitle(),
                    authenticationSource = model.authenticationSource,
                    source = model.source,
                    prefix = model.prefix
                )
            )
        }

        if (request is Either.Left) {
            val error = request.value
            // Only InvalidOtp is treated as recoverable: loading is cleared, and the flag lets the
            // user correct the code without leaving the screen.
            if (error == NetworkError.InvalidOtp) {
                model.postViewState(model.viewState.copy(isLoading = false, isOtpInvalid = true))
                model.tracker.track(
                    InvalidOtpCodeEvent(
                        model.funnelIDProvider.getTitle(),
                        model.authenticationSource,
                        model.source,
                        model.prefix
                    )
                )
            } else {
                model.postViewState(model.viewState.copy(isLoading = false))

                model.postSideEffect(OtpFlowResult.ResumeWithError(error))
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
}
