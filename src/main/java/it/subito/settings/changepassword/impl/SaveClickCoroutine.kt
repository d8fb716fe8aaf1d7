/*
 * Sends the password change to the repository and routes the Either result to success or error
 * handling.
 */
package it.subito.settings.changepassword.impl

import app.core.Either

internal suspend fun ChangePasswordModelImpl.saveClickCoroutine(
    currentPassword: String,
    newPassword: String,
) {
    when (val result = changePasswordRepository.changePassword(
        currentPassword,
        newPassword
    )) {
        is Either.Right -> onSuccess()
        is Either.Left -> {
            // On a Left result, stopLoading runs before handleError receives the failure value.
            stopLoading()
            handleError(result.value)
        }
    }
}
