package app.user

interface UserDataRepository {
    suspend fun saveUserData(userData: UserData)
    /**
     * The result may be null, so callers must handle that case.
     */
    suspend fun getUserData(): UserData?
}
