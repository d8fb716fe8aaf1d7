package it.subito.session.api

import app.core.Either

/**
 * Logs the user out and refreshes the server session; implemented by SessionInteractorImpl.
 */
interface SessionInteractor {
    suspend fun logout(): Either<Throwable, Unit>

    suspend fun refreshSession(): Either<Throwable, Unit>
}
