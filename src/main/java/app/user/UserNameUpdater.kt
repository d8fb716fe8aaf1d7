package app.user

import app.core.Either

interface UserNameUpdater {
    /**
     * This is a suspend function, so it must be called from a coroutine. Gives the public data (name,
     * picture) of the user with the given id.
     */
    suspend fun updateName(name: String): Either<RegistrationError, PublicUserData>
}
