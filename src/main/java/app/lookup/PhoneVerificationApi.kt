package app.lookup

import app.core.Either

interface PhoneVerificationApi {
    /**
     * Challenges are keyed by user and phone number; fetching gives NotFound when none is stored.
     */
    suspend fun fetchChallenge(userId: String, phoneNumber: String): Either<SearchResult, LastChallenge>
    suspend fun saveChallenge(userId: String, phoneNumber: String, lastChallenge: LastChallenge)
    suspend fun clearAll()
}
