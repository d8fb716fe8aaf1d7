/*
 * Submits the new password using the model's userId and otk and both password fields from the
 * current view state. On success it tracks an event and switches the mode to SUCCESS; on failure
 * it hands the error to handleError.
 */
package it.subito.login.impl.newpassword

import app.core.Either.Left
import app.core.Either.Right
import it.subito.login.impl.newpassword.ResetPasswordUseCase.Input

internal suspend fun ResetPasswordModelImpl.savePassword() {
    val result = resetPasswordUseCase.process(
        Input(
            userId = userId,
            otk = otk,
            password = getViewState().password.password,
            confirmPassword = getViewState().confirmPassword.password
        )
    )
    when (result) {
        is Right -> {
            tracker.track(PasswordChangedViewEvent.instance)
            // The state is read again after the suspend call, so the copy starts from the latest
            // state.
            setViewState(getViewState().copy(mode = ResetPasswordStatus.SUCCESS))
        }

        is Left -> handleError(result.value)
    }
}
