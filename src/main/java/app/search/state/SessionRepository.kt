package app.search.state

import app.core.Either

interface SessionRepository {
    suspend fun setSessionId(sessionId: String)

    /**
     * NotFound when no id was stored, Generic when it could not be read.
     */
    suspend fun getSessionId(): Either<SearchResultState, String>
    suspend fun clearSessionId()
}
