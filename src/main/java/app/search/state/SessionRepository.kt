package app.search.state

interface SessionRepository {
    /**
     * This returns a non-null String, so implementations must give a value even when nothing was
     * saved.
     */
    suspend fun restoreSession(): String
    suspend fun saveSessionId(sessionId: String)
    suspend fun clearSession()
}
