/*
 * Has the shape of a Flow onCompletion handler. Whatever the cause, including a failure, it
 * re-enables resend and sets the remaining seconds to zero.
 */
package it.subito.twofactorauthenticator.impl

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun TwoFactorAuthenticatorViewModel.countdownCompletion(
    collector: FlowCollector<Long>,
    cause: Throwable?,
) {
    updateViewState(
        viewState.copy(
            ctaResendEnabled = true,
            retryAfterSeconds = 0
        )
    )
}
