/*
 * Stores the preferred place for autocomplete as JSON in a Preferences DataStore, under a key
 * derived from the current session. Reads take the first emitted snapshot and report a missing
 * entry and a failed read as two different Left states. Writes encode the place and overwrite that
 * key.
 */
package it.subito.transactions.impl.proximity.autocomplete.datastore

import session.SessionState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import it.subito.autocomplete.api.domain.Place
import arrow.core.Either
import kotlinx.coroutines.flow.first
import arrow.core.nonFatalOrThrow

class PreferredPlaceProviderImpl(
    private val dataStore: DataStore<Preferences>,
    private val sessionStatusProvider: session.credentials.SessionState,
) : PreferredPlaceProvider {

    override suspend fun getPreferredPlace(): Either<AutocompleteState, Place> {
        return try {
            val data = dataStore.data.first()
            // The key is rebuilt on each call, so a login or logout between set and get reads a
            // different entry. An absent key gives NotFound.
            data[buildPreferredPlaceKey()]?.let { place ->
                // Decode the stored place with its generated serializer
                Either.Right(kotlinx.serialization.json.Json.Default.decodeFromString(Place.serializer(), place))
            } ?: Either.Left(AutocompleteState.NotFound.INSTANCE)
        } catch (t: Throwable) {
            // Let fatal throwables through before mapping the failure
            t.nonFatalOrThrow()
            // Any non-fatal failure ends up here, including a stored string that no longer decodes
            // as a Place.
            Either.Left(AutocompleteState.Generic.INSTANCE)
        }
    }

    /**
     * Nothing is caught here: encoding or DataStore write errors propagate to the caller.
     */
    override suspend fun setPreferredPlace(place: Place) {
        dataStore.edit {
            it[buildPreferredPlaceKey()] = kotlinx.serialization.json.Json.Default.encodeToString(Place.serializer(), place)
        }
    }

    /**
     * A logged-in user with id "42" gets "PREFERRED_PLACE_KEY_42". All logged-out sessions share
     * the single placeholder-suffixed key.
     */
    private fun buildPreferredPlaceKey(): Preferences.Key<String> {
        val suffix = when (val sessionState = sessionStatusProvider.sessionStatus) {
            is SessionState.LoggedIn -> sessionState.userId
            SessionState.NotLoggedIn -> "USER_ID_PLACEHOLDER"
        }
        return stringPreferencesKey("PREFERRED_PLACE_KEY_$suffix")
    }

}
