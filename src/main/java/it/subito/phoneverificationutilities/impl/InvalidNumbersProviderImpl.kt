/*
 * Keeps a set of phone numbers marked invalid in a Preferences DataStore under one string-set key.
 * Reads return Right with the set, NotFound when nothing is stored, or Generic on non-fatal
 * errors. Additions merge inside an edit transaction. Deletion empties the whole store.
 */
package it.subito.phoneverificationutilities.impl

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.core.Either
import app.core.Throwables
import kotlinx.coroutines.flow.firstOrNull
import app.lookup.CacheLookup
import app.lookup.OtpRepository

class InvalidNumbersProviderImpl(private val context: Context) : OtpRepository {

    private val Context.dataStoreDelegate by preferencesDataStore(
        name = "invalid_numbers_data_store"
    )
    private val invalidNumbersKey = stringSetPreferencesKey("INVALID_NUMBERS")

    override suspend fun getInvalidNumbers(): Either<CacheLookup, Set<String>> {
        return runCatching {
            // Only the first emitted snapshot is read; a null snapshot or absent key maps to
            // NotFound.
            context.dataStoreDelegate.data.firstOrNull()?.get(invalidNumbersKey)
        }.fold(
            onSuccess = {
                it?.let { Either.Right(it) } ?: Either.Left(CacheLookup.NotFound.INSTANCE)
            },
            onFailure = {
                Throwables.throwIfFatal(it)
                Either.Left(CacheLookup.Generic.INSTANCE)
            }
        )
    }

    override suspend fun addInvalidNumber(invalidNumber: String) {
        context.dataStoreDelegate.edit {
            // An absent key starts from an empty set; re-adding an existing number leaves the set
            // unchanged.
            val invalidNumbers = it[invalidNumbersKey] ?: emptySet()
            it[invalidNumbersKey] = invalidNumbers + invalidNumber
        }
    }

    override suspend fun deleteInvalidNumbers() {
        context.dataStoreDelegate.edit {
            // Clears every key in this store, not just the invalid-numbers key.
            it.clear()
        }
    }
}
