package it.subito.login.impl.newpassword

import app.core.Either
import app.event.SuspendTransformer

/**
 * Represents the use case for resetting the password.
 */
interface ResetPasswordUseCase : SuspendTransformer<ResetPasswordUseCase.Input, Either<ResetPasswordException, Unit>> {

    /**
     * confirmPassword is only compared with password and is never sent.
     */
    data class Input(
        val userId: String,
        val otk: String,
        val password: String,
        val confirmPassword: String,
    )
}
