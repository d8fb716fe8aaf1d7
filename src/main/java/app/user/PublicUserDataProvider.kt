package app.user

import app.core.Either

interface PublicUserDataProvider {
    /**
     * Whether the logged-in user still has the default public name; Left when the user is logged out or the
     * profile can't be read.
     */
    suspend fun getPublicUserData(): Either<RegistrationError, Boolean>
}
