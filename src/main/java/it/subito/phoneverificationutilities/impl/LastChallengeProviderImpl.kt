/*
 * Stores one LastChallenge per user and phone pair as a JSON string in a Preferences DataStore.
 * Fetching reads the current snapshot and decodes the entry; a missing entry gives NotFound, and a
 * caught exception from reading or decoding gives Generic. Saving overwrites the entry, and
 * clearAll removes every stored challenge.
 */
package it.subito.phoneverificationutilities.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.core.Either
import app.core.rethrowIfFatal
import kotlinx.coroutines.flow.firstOrNull
import app.lookup.LastChallenge
import app.lookup.PhoneVerificationApi
import app.lookup.SearchResult

class LastChallengeProviderImpl(
    private val context: Context
) : PhoneVerificationApi {

    private val Context.challengeDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "challenge_data_store"
    )

    override suspend fun clearAll() {
        context.challengeDataStore.edit {
            it.clear()
        }
    }

    override suspend fun fetchChallenge(
        userId: String,
        phoneNumber: String
    ): Either<SearchResult, LastChallenge> = runCatching {
        // For userId "u1" and phone "+39123" the key is "CHALLENGE_KEY_u1_+39123"; saveChallenge
        // must build the same string or saved entries are never found.
        val key = "CHALLENGE_KEY_" + userId + "_" + phoneNumber
        val result = context.challengeDataStore.data.firstOrNull()?.get(stringPreferencesKey(key))

        result?.let { kotlinx.serialization.json.Json.Default.decodeFromString(LastChallenge.serializer(), it) }
    }.fold(
        onSuccess = { result ->
            result?.let { Either.Right(it) } ?: Either.Left(SearchResult.NotFound.INSTANCE)
        },
        onFailure = {
            rethrowIfFatal(it)
            Either.Left(SearchResult.Generic.INSTANCE)
        }
    )

    override suspend fun saveChallenge(
        userId: String,
        phoneNumber: String,
        lastChallenge: LastChallenge
    ) {
        val key = stringPreferencesKey("CHALLENGE_KEY_" + userId + "_" + phoneNumber)
        context.challengeDataStore.edit {
            it[key] = kotlinx.serialization.json.Json.Default.encodeToString(LastChallenge.serializer(), lastChallenge)
        }
    }
}
