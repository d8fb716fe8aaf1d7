/*
 * Tracks the widget request, then checks the token by fetching its factors. On success it starts
 * the challenge request; on any failure it tracks an invalid-token event, clears the email and
 * resumes the caller with that error.
 */
package it.subito.twofactorauthenticator.impl

import androidx.lifecycle.viewModelScope
import app.core.Either
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import kotlinx.coroutines.launch
import twofactor.Factors
import signup.tracking.InvalidTokenErrorEvent
import signup.tracking.WidgetRequestedEvent

internal suspend fun TwoFactorAuthenticatorViewModel.loadFactors() {
    tracker.track(WidgetRequestedEvent(source))
    when (val result = repository.getFactors(token)) {
        is Either.Right<Factors> -> {
            // The challenge runs in its own coroutine on the view model scope, so loadFactors
            // returns without waiting for it.
            viewModelScope.launch { requestChallenge() }
        }

        is Either.Left<TwoFactorAuthenticationError> -> {
            // This is tracked for every failure, not just an invalid token.
            tracker.track(InvalidTokenErrorEvent(source = source))
            updateViewState(
                viewState.copy(
                    email = null
                )
            )
            postSideEffect(UiEvent.ResumeWithError(result.value))
        }
    }
}
