package app.lookup

interface OtpRepository {
    /**
     * The result is nullable, so callers must handle having no challenge.
     */
    suspend fun loadLastChallenge(): LastChallenge?
    suspend fun sendCode(phoneNumber: String)
    suspend fun cancelChallenge()
}
