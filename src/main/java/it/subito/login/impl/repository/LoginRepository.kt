/*
 * Contract for a suspend login that returns a LoginException or Unit. It defaults to no two-factor
 * and to saving credentials.
 */
package it.subito.login.impl.repository

import app.core.Either
import it.subito.session.api.exceptions.LoginException

internal interface LoginRepository {
    suspend fun login(
        username: String,
        password: String,
        twoFactor: Boolean = false,
        saveCredentials: Boolean = true,
    ): Either<LoginException, Unit>
}
