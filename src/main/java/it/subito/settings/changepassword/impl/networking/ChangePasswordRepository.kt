/*
 * Contract for a password change: failure as ChangePasswordException in Left, success as Unit.
 */
package it.subito.settings.changepassword.impl.networking

import app.core.Either
import it.subito.settings.changepassword.impl.exceptions.ChangePasswordException

interface ChangePasswordRepository {

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
    ): Either<ChangePasswordException, Unit>
}
