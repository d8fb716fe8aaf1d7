package it.subito.login.impl.newpassword

import app.core.Either.Left
import app.core.Either.Right
import it.subito.login.impl.newpassword.ResetPasswordUseCase.ResetPasswordInput

/**
 * Both password fields are sent exactly as the view state holds them, together with userId and
 * otk.
 */
internal suspend fun ResetPasswordModelImpl.savePassword() {
    val result = resetPasswordUseCase.process(
        ResetPasswordInput(
            userId = userId,
            otk = otk,
            firstPassword = viewState.password.password,
            confirmPassword = viewState.confirmPassword.password
        )
    )
    // On failure handleError decides what to show; the mode is not changed here.
    when (result) {
        is Right -> {
            // The event is tracked only on success, before the mode switches to SUCCESS.
            tracker.track(PasswordChangedViewEvent)
            viewState = viewState.copy(mode = ResetPasswordMode.SUCCESS)
        }

        is Left -> handleError(result.value)
    }
}
