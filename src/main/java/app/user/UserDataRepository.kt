package app.user

import app.core.Either

interface UserDataRepository {
    suspend fun saveUserData(userData: UserData): Either<RegistrationError, Unit>
    /**
     * The signed-in user's data, or why they could not be read.
     */
    suspend fun getUserData(): Either<RegistrationError, UserData>
}
