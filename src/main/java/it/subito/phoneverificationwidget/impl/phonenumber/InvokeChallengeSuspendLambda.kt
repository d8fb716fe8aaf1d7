/*
 * Handles the repository's challenge result on the number-entry model in three ways: an
 * invalid-number error flags the field, any other error is emitted and tracked, and a success is
 * saved and then turned into the navigation effect.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import app.core.Either
import app.phoneverification.events.ResumedErrorEvent
import it.subito.phoneverificationwidget.api.NetworkError
import it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase

/**
 * Richiede una nuova challenge e, se va a buon fine, apre la pagina di inserimento dell'otp
 */
internal suspend fun InsertNumberModelImpl.invokeChallengeBody() {
    when (val either = phoneVerificationWidgetRepository.challenge(
        initialNumber,
        userId,
        viewState.prefix,
        viewState.phoneNumber,
        source
    )) {
        is Either.Left -> {
            // Loading is cleared first on failure, and each later copy starts from the updated
            // viewState, so isLoading stays false.
            updateViewState(viewState.copy(isLoading = false))
            // An invalid number keeps the user on the page: the number is recorded through
            // invalidNumbersProvider, the field is flagged, and no effect is emitted.
            if (either.value == NetworkError.InvalidNumber) {
                invalidNumbersProvider.addInvalidNumber(viewState.phoneNumber)
                updateViewState(viewState.copy(isPhoneInError = true))
            } else {
                // Every other error goes to the screen and is tracked with the funnel title, the
                // authentication source and the source.
                emitSideEffect(InsertNumberEffect.ResumeWithError(either.value))
                tracker.track(
                    ResumedErrorEvent(
                        funnelIDProvider.getTitle(), authenticationSource, source
                    )
                )
            }
        }
        is Either.Right -> {
            // The challenge is stored under userId and phone number, the same pair requestOtpBody
            // later passes to lastChallengeProvider.fetchChallenge.
            saveLastChallengeUseCase.process(
                SaveLastChallengeUseCase.Input(
                    either.value,
                    userId,
                    viewState.phoneNumber
                )
            )
            updateViewState(viewState.copy(isLoading = false))
            trackPhoneNumber(viewState.prefix)
            emitSideEffect(
                InsertNumberEffect.OpenInsertOtpPage(
                    either.value,
                    userId,
                    viewState.prefix,
                    viewState.phoneNumber,
                    authenticationSource
                )
            )
        }
    }

}
