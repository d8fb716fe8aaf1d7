/*
 * Decides how to get a challenge when an OTP is requested. A number already known to be invalid is
 * flagged with no request made. A stored challenge for the same user and number is reused if
 * isValidLastChallengeUseCase accepts it. Otherwise a fresh challenge is requested through
 * invokeChallengeBody.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import androidx.lifecycle.viewModelScope
import app.core.Either
import it.subito.phoneverificationwidget.api.models.Challenge
import kotlinx.coroutines.launch

internal suspend fun InsertNumberModelImpl.requestOtpBody() {
    // On this early return, loading is cleared and no effect is emitted or tracked.
    if (isNumberAlreadyInvalidUseCase.process(viewState.phoneNumber)) {
        updateViewState(
            viewState.copy(
                isLoading = false,
                isPhoneInError = true
            )
        )
        return
    }

    val either = lastChallengeProvider.fetchChallenge(userId, viewState.phoneNumber)
    when (either) {
        is Either.Right -> {
            if (isValidLastChallengeUseCase.matches(either.value)) {
                updateViewState(viewState.copy(isLoading = false))
                trackPhoneNumber(viewState.prefix)
                emitSideEffect(
                    InsertNumberEffect.OpenInsertOtpPage(
                        Challenge(
                            either.value.id,
                            either.value.remainingAttempts,
                            either.value.retryAfterSeconds,
                            either.value.otpDuration
                        ),
                        userId,
                        viewState.prefix,
                        viewState.phoneNumber,
                        authenticationSource
                    )
                )
            } else {
                // Launching in viewModelScope lets this function return before the request
                // finishes, and the request is cancelled along with the model's scope.
                viewModelScope.launch {
                    invokeChallengeBody()
                }
            }
        }
        is Either.Left -> {
            // A failed lookup leads to the same fresh request as a stored challenge that was
            // rejected.
            viewModelScope.launch {
                invokeChallengeBody()
            }
        }
    }
}
