package app.user

interface PublicUserDataProvider {
    /**
     * The result may be null, so callers must handle its absence.
     */
    suspend fun getPublicUserData(): PublicUserData?
}
