/*
 * Stores a single session id string in a Preferences DataStore under one fixed key. setSessionId
 * overwrites that key, and getSessionId reads the first emitted snapshot. A missing key becomes a
 * NotFound failure. A read error becomes a Generic failure unless rethrowIfFatal throws it.
 */
package it.subito.threatmetrix.impl

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.Either
import app.core.rethrowIfFatal
import app.search.state.SearchResultState
import app.search.state.SessionRepository
import kotlinx.coroutines.flow.first

class TmxSessionIdProviderImpl(private val dataStore: DataStore<Preferences>) : SessionRepository {

    private val sessionIdKey = stringPreferencesKey("TMX_SESSION_ID_KEY")
    override suspend fun setSessionId(sessionId: String) {
        dataStore.edit { preferences -> preferences[sessionIdKey] = sessionId }
    }

    override suspend fun getSessionId(): Either<SearchResultState, String> = try {
        val preferences = dataStore.data.first()
        // An absent key maps to NotFound, so callers can tell "never set or cleared" apart from a
        // read failure.
        preferences[sessionIdKey]?.let { Either.Right(it) } ?: Either.Left(SearchResultState.NotFound.instance)
    } catch (error: Throwable) {
        rethrowIfFatal(error)
        Either.Left(SearchResultState.Generic.instance)
    }

    override suspend fun clearSessionId() {
        // Clears every key in this DataStore, not only the session id key.
        dataStore.edit { it.clear() }
    }
}
