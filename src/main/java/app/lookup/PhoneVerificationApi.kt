package app.lookup

interface PhoneVerificationApi {
    /**
     * Challenges are keyed by phone number and token; fetching may return null.
     */
    suspend fun fetchChallenge(phoneNumber: String, token: String): LastChallenge?
    suspend fun saveChallenge(phoneNumber: String, token: String, challenge: LastChallenge)
    suspend fun clearAll()
}
