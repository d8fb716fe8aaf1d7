/*
 * Turns a remaining-milliseconds tick into whole seconds and enables resend exactly when that
 * reaches zero.
 */
package it.subito.twofactorauthenticator.impl

internal suspend fun TwoFactorAuthenticatorViewModel.countdownTick(remaining: Long) {
    // Integer division truncates: 1999 ms gives 1 and 999 ms gives 0.
    val secs = (remaining / 1000).toInt()

    updateViewState(
        viewState.copy(
            ctaResendEnabled = secs == 0,
            retryAfterSeconds = secs
        )
    )
}
